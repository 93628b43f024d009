/*
 * Holds one process-wide billing backend behind static calls, and builds it by reflection when
 * init runs. Every other call forwards to that backend. While the backend is null, because init
 * has not run or construction threw, actions do nothing and queries return false, an empty string,
 * 0L or null. Listeners live inside the backend, so they must be registered after init, and they
 * are lost when init runs again.
 */
package remote.market.iap

import android.app.Activity
import android.content.Context
import remote.market.google.iap.IAPManagerGP

object IAPManager {
    private var impl: IAPManagerBase? = null

    /**
     * The constructor is looked up by its exact parameter types (Context, String[], String[],
     * String). Any exception is printed and turned into null rather than thrown.
     */
    private fun constructGPImpl(context: Context, inappSkuArray: Array<String>, subSkuArray: Array<String>, base64PublicKey: String): IAPManagerBase? {
        return try {
            val classT = remote.market.google.iap.IAPManagerGP::class.java
            val contructor = classT.getConstructor(Context::class.java, arrayOf<String>()::class.java, arrayOf<String>()::class.java, String::class.java)
            contructor.newInstance(context, inappSkuArray, subSkuArray, base64PublicKey) as IAPManagerBase
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The class is loaded by name at runtime, so this yields null when that class is absent from
     * the classpath.
     */
    private fun constructAmazonImpl(context: Context, inappSkuArray: Array<String>, subSkuArray: Array<String>): IAPManagerBase? {
        return try {
            val classT = Class.forName("remote.market.amazon.iap.IAPManagerAmazon")
            val contructor = classT.getConstructor(Context::class.java, arrayOf<String>()::class.java, arrayOf<String>()::class.java)
            contructor.newInstance(context, inappSkuArray, subSkuArray) as IAPManagerBase
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun init(context: Context, inappSkuArray: Array<String>, subSkuArray: Array<String>, base64PublicKey: String) {
            impl = constructGPImpl(context, inappSkuArray, subSkuArray, base64PublicKey)
    }

    fun refreshProducts() {
        impl?.refreshProducts()
    }

    fun registerListener(listener: IAPListener) {
        impl?.registerListener(listener)
    }

    fun unregisterListener(listener: IAPListener) {
        impl?.unregisterListener(listener)
    }

    fun refreshStatus() {
        impl?.refreshStatus()
    }

    fun getBillingInternalPurchaseAndProductsLog() : String? {
        // Gives "" both when there is no backend and when the backend returns null, so callers
        // never receive null here.
        return impl?.getBillingInternalPurchaseAndProductsLog() ?: ""
    }

    fun getProductInfo(sku: String): BillingProductInfo? {
        return impl?.getProductInfo(sku)
    }
    // Purchases status API
    fun getPurchase(sku: String) = impl?.getPurchase(sku)
    fun isAutoRenewing(sku: String) = impl?.isAutoRenewing(sku) ?: false
    fun isPurchased(sku: String) = impl?.isPurchased(sku) ?: false

    // Billing process
    fun isBillingReady() = impl?.isBillingReady() ?: false
    fun getFreeTrialState(sku: String) = impl?.getFreeTrialState(sku) ?: false
    /**
     * The facade takes useMaxPrice before offerId, and passes them in the backend's order: sku,
     * offerId, useMaxPrice.
     */
    fun getPrice(sku: String, useMaxPrice: Boolean, offerId: String? = null) = impl?.getPrice(sku, offerId, useMaxPrice) ?: ""
    fun getBillingRecord() = impl?.getBillingRecord() ?: ""
    fun getPriceAmount(sku: String, useMaxPrice: Boolean = false) = impl?.getPriceAmount(sku, useMaxPrice = useMaxPrice) ?: 0L
    fun isProductAvailable(sku: String) = impl?.isProductAvailable(sku) ?: false
    /**
     * Unlike the other queries, this has no fallback and returns null when there is no backend.
     */
    fun getCountryCode() = impl?.getCountryCode()

    fun getSkuCurrency(sku: String) = impl?.getSkuCurrency(sku) ?: ""

    fun purchase(activity: Activity, sku: String, offerId: String = "", isOfferPersonalized: Boolean = true, isUpgrade: Boolean = false, requireExactOffer: Boolean = false) {
        impl?.purchase(activity, sku, offerId, isOfferPersonalized, isUpgrade, requireExactOffer)
    }
}
