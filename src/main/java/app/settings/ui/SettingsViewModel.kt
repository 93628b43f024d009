package app.settings.ui

import ads.init.AdConfig2
import app.billing.CastListeners
import app.cast.devices.ConnectedDeviceHolder
import com.dalvevan.lg.remote.app.LGApplication
import app.analytics.LaunchStats
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import paywall.CastDeviceRegistry
import paywall.ConfigGroup
import paywall.PaywallEvent
import paywall.SubscriptionPeriod
import remote.market.iap.PurchaseResult

/**
 * Settings screen VM. Owns a [SubscribeState], reacts to the subscribe events of
 * [CastDeviceRegistry] and logs the purchase analytics for a pending direct purchase.
 */
class SettingsViewModel : ViewModel() {

    var timestamp: Long = 0L

    // region Direct purchase
    // Source context for the direct-purchase flow, consumed by [subscribeEventListener]
    // to log the vip_* / pro_* analytics events.
    var pendingPurchase: DirectPurchaseContext? = null

    val subscribeState = SubscribeState()

    /** The click gate of the direct purchase: one purchase flow at a time. */
    internal val purchaseHandler = com.dalvevan.lg.remote.presentation.subscribe.PurchaseGate()

    /** Paywall visibility, as reported by STATUS events. */
    val paywallVisible = MutableLiveData<Boolean>()

    /** Emits the system time after a successful purchase. */
    val currentTimeLiveData = MutableLiveData<Long>()

    /** Emits the system time after a purchase that did not succeed. */
    val failureTimeLiveData = MutableLiveData<Long>()

    /** Emits the running purchase count. */
    val purchaseCountLiveData = MutableLiveData<Long>()

    /** Running purchase count, incremented on each counted purchase. */
    val purchaseCounter = java.util.concurrent.atomic.AtomicLong()

    /**
     * React to subscribe events.
     * - STATUS: drive [paywallVisible].
     * - PURCHASE: fold the result into [subscribeState], post the success/failure time and
     *   log the analytics of the pending direct purchase.
     * - RESTORE: no-op here.
     */
    val subscribeEventListener =
        object : CastDeviceRegistry.CastDeviceListener {
            override fun onEvent(event: PaywallEvent, data: Any) {
                when (event) {
                    // STATUS data must be a Boolean and PURCHASE data a PurchaseResult. Any other
                    // type throws ClassCastException from these casts.
                    PaywallEvent.STATUS -> paywallVisible.postValue(data as Boolean)
                    PaywallEvent.PURCHASE -> {
                        val result = data as PurchaseResult
                        // The result ends the direct purchase that the gate let start.
                        purchaseHandler.takeOutcome(result)
                        val confirmedType = subscribeState.handle(result)
                        if (result == PurchaseResult.SUCCESS) {
                            // The success time is posted first, and the paywall is closed only
                            // after a one-second delay. The delay runs in viewModelScope, so
                            // clearing the VM within that second cancels the close.
                            viewModelScope.launch {
                                currentTimeLiveData.postValue(System.currentTimeMillis())
                                delay(1000L)
                                CastListeners.setProcessing(false)
                            }
                        } else {
                            failureTimeLiveData.postValue(System.currentTimeMillis())
                        }
                        // Only confirmed types flagged as purchases advance the counter.
                        // incrementAndGet posts the new value, so the first counted purchase emits
                        // 1.
                        if (confirmedType?.countsAsPurchase == true) {
                            purchaseCountLiveData.postValue(purchaseCounter.incrementAndGet())
                        }

                        // Log the analytics of the pending direct purchase, consuming it.
                        if (confirmedType == null) return
                        // The pending context is consumed only once the state has confirmed a
                        // type, so a result that confirms nothing leaves it for the next PURCHASE
                        // event. Clearing it here keeps a second event from logging the same
                        // purchase twice.
                        val pending = pendingPurchase ?: return
                        pendingPurchase = null
                        val position = pending.position

                        // Remove-ads purchases use the pro_lifetime_* events and ignore
                        // pending.type. All other purchases log one vip_* event per subscription
                        // period.
                        if (!pending.removeAds) {
                            val paramObj = bundleOf(
                                "vip_source" to "Settings_page",
                                "total_remote_count" to LaunchStats.spUtils.preferences.getInt("SP_REMOTE_COUNT", 0),
                                "total_open_app_count" to LaunchStats.getAppOpenCount(),
                            )
                            position?.let { paramObj.putString("position", it) }
                            // A negative value means the figure is unknown, so the key is left out
                            // of the bundle rather than sent as a negative number.
                            LaunchStats.launchCount.takeIf { it >= 0 }?.let {
                                paramObj.putInt("last_days_logon", it)
                            }
                            LaunchStats.getDaysSinceFirstOpen().takeIf { it >= 0 }?.let {
                                paramObj.putInt("first_open_days", it)
                            }
                            when (result) {
                                PurchaseResult.SUCCESS -> {
                                    val name = when (pending.type) {
                                        SubscriptionPeriod.WEEKLY -> "vip_activated_weekly_subscription"
                                        SubscriptionPeriod.MONTHLY -> "vip_activated_monthly_subscription"
                                        SubscriptionPeriod.ANNUAL -> "vip_activated_annual_subscription"
                                        SubscriptionPeriod.LIFETIME -> "vip_activated_lifetime_subscription"
                                    }
                                    LaunchStats.trackEvent(name, paramObj)
                                }
                                // Cancel and failure share the vip_cancel_* names. Only
                                // subscribe_failed_reason tells them apart.
                                PurchaseResult.USER_CANCELLED, PurchaseResult.FAILED -> {
                                    paramObj.putString(
                                        "subscribe_failed_reason",
                                        if (result == PurchaseResult.USER_CANCELLED)
                                            "Cancel" else "Google_Play"
                                    )
                                    val name = when (pending.type) {
                                        SubscriptionPeriod.WEEKLY -> "vip_cancel_weekly_subscription"
                                        SubscriptionPeriod.MONTHLY -> "vip_cancel_monthly_subscription"
                                        SubscriptionPeriod.ANNUAL -> "vip_cancel_annual_subscription"
                                        SubscriptionPeriod.LIFETIME -> "vip_cancel_lifetime_subscription"
                                    }
                                    LaunchStats.trackEvent(name, paramObj)
                                }
                            }
                        } else {
                            val paramObj = bundleOf(
                                "remove_source" to "setting",
                                "total_open_app_count" to LaunchStats.getAppOpenCount(),
                            )
                            position?.let { paramObj.putString("position", it) }
                            LaunchStats.getDaysSinceFirstOpen().takeIf { it >= 0 }?.let {
                                paramObj.putInt("first_open_days", it)
                            }
                            when (result) {
                                PurchaseResult.SUCCESS ->
                                    LaunchStats.trackEvent(
                                        "pro_lifetime_purchase_activated", paramObj,
                                    )
                                PurchaseResult.USER_CANCELLED -> {
                                    paramObj.putString("purchase_failed_reason", "cancel")
                                    LaunchStats.trackEvent(
                                        "pro_lifetime_purchase_cancel", paramObj,
                                    )
                                }
                                // A failed purchase logs the same event name as a cancelled one.
                                // Only purchase_failed_reason separates them.
                                PurchaseResult.FAILED -> {
                                    paramObj.putString("purchase_failed_reason", "google")
                                    LaunchStats.trackEvent(
                                        "pro_lifetime_purchase_cancel", paramObj,
                                    )
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

    /** Events posted by the registry's direct listeners. */
    val directPurchaseEvents = MutableLiveData<CastListeners.SettingsToggleState>()

    data class DirectPurchaseContext(
        val type: SubscriptionPeriod,
        val position: String?,
        val removeAds: Boolean
    )

    val directPurchaseListener: CastListeners.SettingsToggleListener = DirectPurchaseListener()

    private inner class DirectPurchaseListener :
        CastListeners.SettingsToggleListener {

        override fun onToggle(event: CastListeners.SettingsToggleState) {
            // postValue may be called from any thread. If several events are posted before the
            // main thread runs, observers see only the latest one.
            directPurchaseEvents.postValue(event)
        }
    }
    // endregion

    init {
        // Both listeners are registered for the VM's whole life and must be removed in onCleared.
        // Otherwise the registry keeps delivering to a cleared VM.
        CastDeviceRegistry.addListener(subscribeEventListener)
        CastListeners.toggleListeners.add(directPurchaseListener)
    }

    override fun onCleared() {
        CastDeviceRegistry.removeListener(subscribeEventListener)
        // The listener is removed only if it is still in the list.
        CastListeners.toggleListeners
            .takeIf { it.contains(directPurchaseListener) }
            ?.remove(directPurchaseListener)
    }

    /** Re-reads the paid state from billing (its STATUS event reaches [paywallVisible]), then redraws the rows each time the shown TV changes. */
    suspend fun refreshSettingsUi(context: Context, refreshUi: () -> Unit) {
        CastDeviceRegistry.refreshPurchaseState()
        ConnectedDeviceHolder.connectedDeviceFlow.collect { refreshUi() }
    }

    companion object {
        /**
         * Whether the paywall of the stored group (or, if none is stored, of the configured one)
         * can be shown right now.
         */
        @JvmStatic
        fun shouldShowPaywall(): Boolean {
            val applicationContext = LGApplication.getInstance().applicationContext
            val sharedPreferences =
                applicationContext.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
            // A missing or empty stored key counts as no stored group. So does a key that matches
            // no ConfigGroup, which falls through to the configured group below.
            val groupKey = (sharedPreferences.getString("v2_1_5_paywall_group", "") ?: "")
                .takeIf { it.isNotEmpty() }
            val group = groupKey?.let { key -> ConfigGroup.entries.firstOrNull { it.groupId == key } }
                ?: AdConfig2.paywallGroup
            // The purchased check comes first, so the switch and the canShow lookup are never
            // evaluated once a purchase exists.
            return !CastDeviceRegistry.isPurchased() &&
                CastDeviceRegistry.isPurchaseEnabled()
            // && CastDeviceRegistry.canShow(PaywallSpec(0).forGroup(group).id): the group's paywall
            // spec waits in src/pending/java.
        }
    }
}
