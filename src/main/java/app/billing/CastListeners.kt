package app.billing

import android.app.Activity
import paywall.CastDeviceRegistry
import paywall.ConfiguredProduct
import paywall.PaywallBlockedReason
import paywall.PaywallConfig
import paywall.PaywallEvent
import paywall.PurchaseDecision
import paywall.PurchaseTrace
import paywall.checkSkus
import java.util.concurrent.CopyOnWriteArrayList

/** The app/billing copy's name for the paywall hub's events (paid state, product details, results). */
typealias StatusEvent = PaywallEvent

/**
 * The app/billing copy's name for the paywall hub, [CastDeviceRegistry]: the same paid rule,
 * purchase launch and trace. Its listeners hear every event the hub sends (the hub relays them),
 * so a screen registered here and one registered on the hub see the same STATUS, PRODUCT_DETAILS
 * and BILLING_RESULT events.
 */
object CastListeners {
    fun interface Listener : CastDeviceRegistry.CastDeviceListener

    fun interface StatusListener : Listener

    /** The two billing-state events a screen reacts to, in the order its ordinal checks use. */
    enum class SettingsToggleState { SHOW, HIDE }

    fun interface SettingsToggleListener {
        fun onToggle(state: SettingsToggleState)
    }

    fun interface BillingStateListener {
        fun onBillingState(result: SettingsToggleState)
    }

    @JvmField
    val listeners = CopyOnWriteArrayList<Listener>()

    @JvmField
    val toggleListeners = CopyOnWriteArrayList<SettingsToggleListener>()

    @JvmField
    val billingStateListeners = CopyOnWriteArrayList<BillingStateListener>()

    private val relay = CastDeviceRegistry.CastDeviceListener { event, param ->
        for (listener in listeners) listener.onEvent(event, param)
    }

    init {
        CastDeviceRegistry.addListener(relay)
    }

    /** Set while a screen that needs the hub's events (the paywall) is up. */
    @Volatile
    private var active = false

    @JvmStatic
    fun setActive(value: Boolean) {
        active = value
    }

    @JvmStatic
    fun hasActiveListener(): Boolean = active

    var purchaseTrace: PurchaseTrace
        get() = CastDeviceRegistry.lastTrace
        set(value) {
            CastDeviceRegistry.lastTrace = value
        }

    var lastSku: String?
        get() = CastDeviceRegistry.lastProductId
        set(value) {
            CastDeviceRegistry.lastProductId = value
        }

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun register(listener: Listener) = addListener(listener)
    fun remove(listener: Listener) = removeListener(listener)
    fun addStatusListener(listener: Listener) = addListener(listener)
    fun removeStatusListener(listener: Listener) = removeListener(listener)
    fun observeStatus(listener: Listener) = addListener(listener)
    fun removeStatusObserver(listener: Listener) = removeListener(listener)

    fun removeToggleListener(listener: SettingsToggleListener) {
        toggleListeners.remove(listener)
    }

    /** Billing says the purchases changed: re-read the paid state and tell every listener. */
    fun onPurchaseStatus() = CastDeviceRegistry.refreshPurchaseState()

    /** Tells the listeners the paid state now; with [refresh], asks billing to re-read it first. */
    fun requestStatus(refresh: Boolean) {
        if (refresh) remote.market.iap.IAPManager.refreshStatus()
        CastDeviceRegistry.refreshPurchaseState()
    }

    fun setProcessing(value: Boolean) = CastDeviceRegistry.setProcessing(value)

    fun isCasting(): Boolean = CastDeviceRegistry.isCasting()

    /** Whether the cast player is playing a video on the TV now (cast.stats.CastStats asks). */
    fun isVideoPlaying(): Boolean = cast.stats.CastStatsHolder.instance().getCurrentPlayer()?.let {
        it.playbackState == app.cast.player.CastSessionState.PlaybackState.PLAYING &&
            it.mediaItem is remote.common.media.local.video.VideoItem
    } ?: false

    /** The tutorial gate's "connected" is the hub's purchase switch, as in ads.init.AdConfig2. */
    fun isConnected(): Boolean = CastDeviceRegistry.isPurchaseEnabled()

    fun isPremium(): Boolean = CastDeviceRegistry.isPurchased()
    fun isSubscribed(): Boolean = CastDeviceRegistry.isPurchased()
    fun isAdsRemoved(): Boolean = CastDeviceRegistry.isPurchased()

    /** The settings' Pro entry is offered while purchases are switched on. */
    fun isSettingsAvailable(): Boolean = CastDeviceRegistry.isPurchaseEnabled()

    fun getPurchasedProductId(): String? = CastDeviceRegistry.currentProductId()

    /** Why this paywall config cannot sell, or null when it can. */
    fun failureReason(config: PaywallConfig): PaywallBlockedReason? =
        checkSkus(config, CastDeviceRegistry.isPurchaseEnabled())

    fun toConfiguredProduct(code: String): ConfiguredProduct = CastDeviceRegistry.toProduct(code)

    fun checkPurchase(activity: Activity, product: ConfiguredProduct): PurchaseDecision =
        CastDeviceRegistry.launchPurchase(activity, product)

    /** What a premium gate decides, in the order its ordinal checks read: deny, allow, paywall. */
    enum class GateDecision { DENY, ALLOW, PAYWALL }

    /**
     * A paid user and a feature that is not locked pass; a locked one asks for the paywall while
     * purchases are on ([purchaseEnabled]) and stays closed otherwise.
     */
    fun decideForFeature(subscribed: Boolean, locked: Boolean, purchaseEnabled: Boolean): GateDecision = when {
        subscribed || !locked -> GateDecision.ALLOW
        purchaseEnabled -> GateDecision.PAYWALL
        else -> GateDecision.DENY
    }

    /** As [decideForFeature] for a remote button: it is locked when it is one of [lockedButtons]. */
    fun decideForButton(subscribed: Boolean, button: String, lockedButtons: Set<String>, purchaseEnabled: Boolean): GateDecision =
        decideForFeature(subscribed, button in lockedButtons, purchaseEnabled)
}
