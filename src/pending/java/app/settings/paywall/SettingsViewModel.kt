/*
 * Turns shared billing and settings callbacks into LiveData for the settings screen: the init
 * block registers two listeners with CastListeners and onCleared removes them, so their lifetime
 * matches the view model. A finished purchase goes through PurchaseEventListener, which posts a
 * success or failure timestamp and may bump a retry counter. If a DirectPurchaseContext was stored
 * in pendingContext first, the listener also logs a single AppStats event for it and then clears
 * it. The companion check combines a stored or attribution-derived paywall group with ad and
 * availability flags, and ObserverFunctionAdapter wraps a CallbackAction as a LiveData Observer.
 */
package app.settings.paywall

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attribution.AppStats
import app.attribution.AttributionUtils
import app.billing.CastListeners
import app.billing.ConnectionType
import app.billing.RemoteConfig
import app.billing.StatusEvent
import app.billing.SubscriptionPlan
import app.crypto.bridge.ComposeHelpers
import app.remote.ui.CallbackAction
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.subscribe.PurchaseGate
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import remote.market.iap.PurchaseResult

class SettingsViewModel : ViewModel() {

    /**
     * takeOutcome is asked once per completed purchase; a null outcome skips both the retry
     * counter and the analytics logging below.
     */
    val purchaseHandler = PurchaseGate()

    /**
     * Every LiveData here is written with postValue, which works from any thread and hands the
     * value to observers on the main thread.
     */
    val isSubscribed = MutableLiveData<Boolean>()
    val promptTimestamp = MutableLiveData<Long>()
    val failureTimestamp = MutableLiveData<Long>()
    val purchaseCount = MutableLiveData<Long>()
    /**
     * Each retry outcome raises this counter and posts its new value to purchaseCount (1, then 2,
     * ...), so each retry is a new value for observers.
     */
    val purchaseAttempts = AtomicLong()

    val purchaseListener = PurchaseEventListener()
    val statusEvents = MutableLiveData<CastListeners.SettingsToggleState?>()
    val statusListener = object : CastListeners.SettingsToggleListener {
        override fun onToggle(state: CastListeners.SettingsToggleState) {
            statusEvents.postValue(state)
        }
    }

    /**
     * Registration must stay paired with onCleared; without the removal, the CastListeners lists
     * would keep referencing this view model and keep sending it events.
     */
    init {
        CastListeners.addStatusListener(purchaseListener)
        CastListeners.toggleListeners.add(statusListener)
    }

    override fun onCleared() {
        CastListeners.removeStatusListener(purchaseListener)
        CastListeners.removeToggleListener(statusListener)
    }

    /**
     * Must be set before the purchase completes; it is consumed by the first completion that has a
     * non-null outcome.
     */
    var pendingContext: DirectPurchaseContext? = null
    var sessionStartTime: Long = 0L

    /**
     * When removeAds is true the remove-ads event family is logged and type is not read.
     */
    data class DirectPurchaseContext(
        val type: SubscriptionPlan,
        val position: String?,
        val removeAds: Boolean
    )

    companion object {
        fun shouldShowPaywall(): Boolean {
            val context = LGApplication.instance().applicationContext
            val lsPrefs = context.getSharedPreferences("LG_STATUS_SP", 0)
            // Both a missing key and an empty stored value become null here.
            val abTestName = (lsPrefs.getString("v2_1_5_paywall_group", "") ?: "").takeIf { it.isNotEmpty() }
            // A stored name that matches no testName also leaves abTest null, so it falls through
            // to the campaign lookup.
            var abTest = abTestName?.let { name ->
                ConnectionType.all.firstOrNull { it.testName == name }
            }

            // No stored paywall group: derive it from the attribution campaign
            if (abTest == null) {
                val adjustCampaign = AttributionUtils.adjustAttribution?.campaign
                abTest = ComposeHelpers.resolvePlan(adjustCampaign)
            }

            // Short-circuit order: the remote-config lookup runs only when ads are not removed and
            // settings are available.
            return !CastListeners.isAdsRemoved()
                    && CastListeners.isSettingsAvailable()
                    && CastListeners.isEnabled(RemoteConfig(0).resolveConfigSource(abTest).store)
        }
    }

    inner class PurchaseEventListener : CastListeners.StatusListener {
        /**
         * param is cast according to event, so a sender must pass Boolean for STATUS and
         * PurchaseResult for PURCHASE_COMPLETE, or the cast throws.
         */
        override fun onStatus(event: StatusEvent, param: Any) {
            when (event) {
                StatusEvent.STATUS -> isSubscribed.postValue((param as Boolean))
                StatusEvent.PURCHASE_COMPLETE -> {
                    val result = param as PurchaseResult
                    // The outcome is taken for every result, before success is checked.
                    val outcome = purchaseHandler.takeOutcome(result)
                    if (result == PurchaseResult.SUCCESS) {
                        // The timestamp is posted first and processing is cleared one second
                        // later; if the view model is cleared within that second, the coroutine is
                        // cancelled and setProcessing(false) is not called from here.
                        viewModelScope.launch {
                            promptTimestamp.postValue(System.currentTimeMillis())
                            delay(1000)
                            CastListeners.setProcessing(false)
                        }
                    } else {
                        failureTimestamp.postValue(System.currentTimeMillis())
                    }
                    if (outcome?.showRetry == true) {
                        purchaseCount.postValue(purchaseAttempts.incrementAndGet())
                    }
                    outcome?.let {
                        // The context is nulled before logging, so a later completion cannot log
                        // the same purchase twice.
                        pendingContext?.let { ctx ->
                            pendingContext = null
                            val pos = ctx.position
                            val isRemoveFlow = ctx.removeAds
                            val planType = ctx.type

                            if (isRemoveFlow) {
                                val p = bundleOf(
                                    "remove_source" to "setting",
                                    "total_open_app_count" to AppStats.getAppOpenCount()
                                )
                                if (pos != null) p.putString("position", pos)
                                val ob = AppStats.getDaysSinceFirstOpen()
                                // Values of -1 or below are left out; 0 days (first day) is still
                                // sent.
                                if (ob > -1) p.putInt("first_open_days", ob)
                                // Both failure kinds log the same cancel event and differ only in
                                // purchase_failed_reason.
                                when (result) {
                                    PurchaseResult.SUCCESS -> AppStats.logStatistic("pro_lifetime_purchase_activated", p)
                                    PurchaseResult.USER_CANCELLED -> { p.putString("purchase_failed_reason", "cancel"); AppStats.logStatistic("pro_lifetime_purchase_cancel", p) }
                                    PurchaseResult.FAILED -> { p.putString("purchase_failed_reason", "google"); AppStats.logStatistic("pro_lifetime_purchase_cancel", p) }
                                }
                            } else {
                                // Subscription flow: the event name is picked from plan and
                                // result, and failure reasons are added to the same bundle.
                                val p = bundleOf(
                                    "vip_source" to "Settings_page",
                                    "total_remote_count" to AppStats.spUtils.prefs.getInt(
                                        "SP_REMOTE_COUNT", 0
                                    ),
                                    "total_open_app_count" to AppStats.getAppOpenCount()
                                )
                                if (pos != null) p.putString("position", pos)
                                val openCount = AppStats.openCount
                                // Like first_open_days, last_days_logon is included only when the
                                // stored value is 0 or more.
                                if (openCount > -1) p.putInt("last_days_logon", openCount)
                                val daysSince = AppStats.getDaysSinceFirstOpen()
                                if (daysSince > -1) p.putInt("first_open_days", daysSince)
                                // Example: WEEKLY with USER_CANCELLED adds subscribe_failed_reason
                                // "Cancel" and yields "vip_cancel_weekly_subscription"; with
                                // FAILED the event name is the same but the reason is
                                // "Google_Play".
                                val eventName = when (planType) {
                                    SubscriptionPlan.WEEKLY -> when (result) {
                                        PurchaseResult.SUCCESS -> "vip_activated_weekly_subscription"
                                        PurchaseResult.USER_CANCELLED -> { p.putString("subscribe_failed_reason", "Cancel"); "vip_cancel_weekly_subscription" }
                                        PurchaseResult.FAILED -> { p.putString("subscribe_failed_reason", "Google_Play"); "vip_cancel_weekly_subscription" }
                                    }
                                    SubscriptionPlan.MONTHLY -> when (result) {
                                        PurchaseResult.SUCCESS -> "vip_activated_monthly_subscription"
                                        PurchaseResult.USER_CANCELLED -> { p.putString("subscribe_failed_reason", "Cancel"); "vip_cancel_monthly_subscription" }
                                        PurchaseResult.FAILED -> { p.putString("subscribe_failed_reason", "Google_Play"); "vip_cancel_monthly_subscription" }
                                    }
                                    SubscriptionPlan.ANNUAL -> when (result) {
                                        PurchaseResult.SUCCESS -> "vip_activated_annual_subscription"
                                        PurchaseResult.USER_CANCELLED -> { p.putString("subscribe_failed_reason", "Cancel"); "vip_cancel_annual_subscription" }
                                        PurchaseResult.FAILED -> { p.putString("subscribe_failed_reason", "Google_Play"); "vip_cancel_annual_subscription" }
                                    }
                                    SubscriptionPlan.LIFETIME -> when (result) {
                                        PurchaseResult.SUCCESS -> "vip_activated_lifetime_subscription"
                                        PurchaseResult.USER_CANCELLED -> { p.putString("subscribe_failed_reason", "Cancel"); "vip_cancel_lifetime_subscription" }
                                        PurchaseResult.FAILED -> { p.putString("subscribe_failed_reason", "Google_Play"); "vip_cancel_lifetime_subscription" }
                                    }
                                }
                                AppStats.logStatistic(eventName, p)
                            }
                        }
                    }
                }
                // Product-list updates need no UI state here.
                StatusEvent.PRODUCTS_RETRIEVED -> {}
            }
        }
    }

    /**
     * Lets a CallbackAction be passed where a LiveData Observer is needed, and exposes the action
     * as the function delegate.
     */
    class ObserverFunctionAdapter<T>(
        private val callbackAction: CallbackAction
    ) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            callbackAction.invoke(value)
        }

        override val functionDelegate: Function<*>
            get() = callbackAction

        /**
         * Equality follows the wrapped action, so a fresh adapter around the same action equals an
         * already registered one; hashCode below matches this.
         */
        override fun equals(other: Any?) =
            if (other is Observer<*> && other is FunctionAdapter) {
                callbackAction == other.functionDelegate
            } else {
                false
            }

        override fun hashCode() = callbackAction.hashCode()
    }
}
