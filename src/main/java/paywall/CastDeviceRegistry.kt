package paywall

import android.app.Activity
import remote.market.config.ConfigManager
import remote.market.iap.IAPManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The paywall's purchase hub: the catalogue's product ids for billing, the paid-user rule (any
 * catalogue product purchased, as billing reports it after its signature check), the products a
 * paywall config lists with their store prices, and the purchase launch through [decidePurchase].
 */
object CastDeviceRegistry {
    fun interface CastDeviceListener {
        fun onEvent(event: PaywallEvent, param: Any)
    }

    val listeners = CopyOnWriteArrayList<CastDeviceListener>()

    /** The paid state and the purchased product, as a paywall's registry listener hears it. */
    data class SubscriptionInfo(val purchased: Boolean, val productId: String?)

    fun interface RegistryListener {
        fun onSubscriptionChanged(info: SubscriptionInfo)
    }

    val registryListeners = CopyOnWriteArrayList<RegistryListener>()

    /** The last purchase request and its outcome, and the product id last sent to billing. */
    var lastTrace = PurchaseTrace()
    var lastProductId: String? = null

    /** The paid state last told to listeners. */
    @Volatile
    var purchased: Boolean = false
        private set

    /**
     * A purchase flow in progress, set through setProcessing by the screen that runs it; the
     * tutorial's interstitial waits while it is set (isCasting is the name the ad gate calls).
     */
    @Volatile
    var processing: Boolean = false
        private set

    fun setProcessing(value: Boolean) {
        processing = value
    }

    fun isCasting(): Boolean = processing

    fun getInAppProductIds(): Array<String> = ProductCatalog.filterByType(ProductKind.IN_APP).toTypedArray()

    fun getSubscriptionProductIds(): Array<String> = ProductCatalog.filterByType(ProductKind.SUBSCRIPTION).toTypedArray()

    fun productIdOf(code: String): String? = ProductCatalog.getSku(code)

    /** The purchased catalogue product's id, or null for an unpaid user. */
    fun currentProductId(): String? =
        (getSubscriptionProductIds() + getInAppProductIds()).firstOrNull { IAPManager.isPurchased(it) }

    fun isPurchased(): Boolean = currentProductId() != null

    fun isPro(): Boolean = isPurchased()

    /** "lg_remote_enable_purchase": purchases are on unless the config says "false". */
    fun isPurchaseEnabled(): Boolean = !ConfigManager.getString("lg_remote_enable_purchase").equals("false", ignoreCase = true)

    /** A paywall config may be shown when purchases are on and its product set is valid. */
    fun isEligible(config: PaywallConfig): Boolean = checkSkus(config, isPurchaseEnabled()) == null

    /** The catalogue product behind a paywall code, with its store info once billing has it. */
    fun toProduct(code: String): ConfiguredProduct {
        val product = ProductCatalog.findProduct(code)
        val sku = product?.ovProductId
        return ConfiguredProduct(
            code,
            sku,
            product?.kind ?: ProductKind.SUBSCRIPTION,
            sku?.let { IAPManager.getProductInfo(it) },
        )
    }

    /** Decides on the product and, when allowed, starts billing's purchase flow for it. */
    fun launchPurchase(activity: Activity, product: ConfiguredProduct): PurchaseDecision =
        decidePurchase(product, isPurchaseEnabled()) { decision ->
            val allowed = decision as PurchaseDecision.Allowed
            lastTrace = PurchaseTrace(allowed.request)
            lastProductId = allowed.request.productId
            IAPManager.purchase(
                activity,
                allowed.request.productId,
                allowed.request.offerId ?: "",
                requireExactOffer = allowed.requireExactOffer,
            )
        }

    fun addListener(listener: CastDeviceListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: CastDeviceListener) {
        listeners.remove(listener)
    }

    fun attach(listener: CastDeviceListener) = addListener(listener)

    fun detach(listener: CastDeviceListener) = removeListener(listener)

    /**
     * Tells the registry listeners the paid state now; with [requery], asks billing to re-read
     * the store's purchases first (their answer comes back through refreshPurchaseState).
     */
    fun refresh(requery: Boolean) {
        if (requery) IAPManager.refreshStatus()
        val info = SubscriptionInfo(isPurchased(), currentProductId())
        for (listener in registryListeners) listener.onSubscriptionChanged(info)
    }

    /** Re-reads the paid state from billing and tells listeners (STATUS, the paid state). */
    fun refreshPurchaseState() {
        purchased = isPurchased()
        for (listener in listeners) listener.onEvent(PaywallEvent.STATUS, purchased)
    }
}
