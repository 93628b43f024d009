/*
 * Defines the contract each billing backend implements and keeps the listener list the backends
 * share. Subclasses answer product, price and purchase queries. The base stores listeners in a
 * copy-on-write list and hands it to subclasses through getListeners so they can notify them.
 */
package remote.market.iap

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

abstract class IAPManagerBase {
    abstract fun refreshProducts()
    abstract fun getBillingInternalPurchaseAndProductsLog() : String?
    // Purchases status API
    abstract fun getPurchase(sku: String) : PurchaseInfo?
    abstract fun isAutoRenewing(sku: String): Boolean
    abstract fun isPurchased(sku: String): Boolean

    abstract fun isBillingReady(): Boolean
    abstract fun getBillingRecord(): String?

    private val listeners = CopyOnWriteArrayList<IAPListener>()

    /**
     * Registering the same listener twice keeps a single entry.
     */
    fun registerListener(onFetchResultListener: IAPListener) {
        if(!listeners.contains(onFetchResultListener)) {
            listeners.add(onFetchResultListener)
        }
    }

    fun unregisterListener(onFetchResultListener: IAPListener) {
        if (listeners.contains(onFetchResultListener)) {
            listeners.remove(onFetchResultListener)
        }
    }

    /**
     * Returns the live list rather than a copy; iterating it walks a snapshot, so listeners may
     * unregister during a callback.
     */
    fun getListeners() = listeners

    abstract fun refreshStatus()
    abstract fun purchase(activity: Activity, sku: String, offerId: String = "", isOfferPersonalized: Boolean = true, isUpgrade: Boolean = false, requireExactOffer: Boolean = false)
    abstract fun getPrice(sku: String, offerId: String? = null, useMaxPrice: Boolean): String
    abstract fun isProductAvailable(sku: String) : Boolean
    /**
     * Builds the product info from the max price, with no billing or trial period, and gives null
     * for unavailable skus.
     */
    open fun getProductInfo(sku: String) : BillingProductInfo? {
        return if(isProductAvailable(sku)) {
            BillingProductInfo(sku, getPrice(sku, useMaxPrice = true), null, null)
        } else {
            null
        }
    }
    abstract fun getFreeTrialState(sku: String): Boolean
    abstract fun getCountryCode(): String?
    abstract fun getSkuCurrency(sku: String, offerId: String = ""): String?
    abstract fun getPriceAmount(sku: String, offerId: String = "", useMaxPrice: Boolean): Long
}
