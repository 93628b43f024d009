/*
 * Implements the IAP manager on Google Play Billing by delegating to a single BillingController.
 * Queries about products, prices, purchases and readiness pass through to the controller. A few
 * are reshaped here from Purchase or ProductDetails objects. The controller reports back through
 * the BillingControllerListener methods, and each is fanned out to every listener registered on
 * IAPManagerBase. getPurchase, isAutoRenewing and getFreeTrialState return null or false when the
 * controller has no entry for the sku.
 */
package remote.market.google.iap

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import org.json.JSONObject
import remote.market.iap.BillingProductInfo
import remote.market.iap.BillingResult
import remote.market.iap.IAPManagerBase
import remote.market.iap.PurchaseInfo
import remote.market.iap.PurchaseResult

class IAPManagerGP(
    context: Context,
    inAppSkus: Array<String>,
    subSkus: Array<String>,
    base64PublicKey: String
) : IAPManagerBase(), BillingController.BillingControllerListener {
    /**
     * Built during construction with this instance as its listener, so controller callbacks arrive
     * at the overrides below.
     */
    private val billingController: BillingController = BillingController.newBuilder(
        context,
        base64PublicKey
    )
        .setInAppSkus(inAppSkus.toList())
        .setSubSkus(subSkus.toList())
        .setListener(this)
        .build()

    override fun refreshStatus() {
        billingController.refreshPurchases()
    }

    override fun refreshProducts() {
        billingController.refreshProductDetails()
    }

    override fun onPurchaseStatus() {
        for (listener in getListeners()) {
            listener.onPurchaseStatus()
        }
    }

    override fun onProductDetailsStatus() {
        for (listener in getListeners()) {
            listener.onProductDetailsStatus()
        }
    }

    /**
     * A sku counts as available once the controller holds product details for it.
     */
    override fun isProductAvailable(sku: String): Boolean {
        return billingController.getProductDetails(sku) != null
    }

    override fun isBillingReady(): Boolean {
        return billingController.isBillingReady()
    }

    override fun getProductInfo(sku: String): BillingProductInfo? {
        return billingController.getProductInfo(sku)
    }

    override fun getCountryCode(): String? {
        return billingController.countryCode
    }

    /**
     * A null orderId becomes an empty string. autoRenewing is read from the raw purchase JSON, and
     * optBoolean gives false when the key is absent.
     */
    override fun getPurchase(sku: String): PurchaseInfo? {
        val purchase = billingController.getPurchase(sku)
        if (purchase != null) {
            return PurchaseInfo(
                purchase.orderId ?: "",
                purchase.purchaseState,
                purchase.isAcknowledged,
                JSONObject(purchase.originalJson).optBoolean("autoRenewing")
            )
        }
        return null
    }

    override fun isAutoRenewing(sku: String): Boolean {
        val purchase: Purchase? = billingController.getPurchase(sku)
        if (purchase != null) {
            return JSONObject(purchase.originalJson).optBoolean("autoRenewing")
        }
        return false
    }

    /**
     * Returns true as soon as any pricing phase of any offer costs 0 micros. For example, phases
     * of 0 and then 4990000 micros return true, while a product with no subscription offers
     * returns false.
     */
    override fun getFreeTrialState(sku: String): Boolean {
        val productDetails: ProductDetails? = billingController.getProductDetails(sku)
        if (productDetails != null) {
            val details: List<SubscriptionOfferDetails>? = productDetails.subscriptionOfferDetails
            if (details != null && !details.isEmpty()) {
                for (detail: SubscriptionOfferDetails in details) {
                    val phases: List<PricingPhase> =
                        detail.pricingPhases.pricingPhaseList
                    if (phases.isEmpty()) {
                        continue
                    }
                    for (phase: PricingPhase in phases) {
                        if (phase.priceAmountMicros == 0L) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override fun isPurchased(sku: String): Boolean {
        return billingController.isPurchased(sku)
    }

    override fun getBillingRecord(): String {
        return billingController.getBillingRecord()
    }

    override fun getBillingInternalPurchaseAndProductsLog(): String {
        return billingController.getBillingInternalPurchaseAndProductsLog()
    }

    override fun getPrice(sku: String, offerId: String?, useMaxPrice: Boolean): String {
        return billingController.getFormattedPrice(sku, offerId, useMaxPrice)
    }

    override fun getSkuCurrency(sku: String, offerId: String): String {
        return billingController.getPriceCurrencyCode(sku, offerId)
    }

    override fun getPriceAmount(sku: String, offerId: String, useMaxPrice: Boolean): Long {
        return billingController.getPriceAmountMicros(sku, offerId, useMaxPrice)
    }

    override fun purchase(
        activity: Activity,
        sku: String,
        offerId: String,
        isOfferPersonalized: Boolean,
        isUpgrade: Boolean,
        requireExactOffer: Boolean
    ) {
        billingController.launchBillingFlow(
            activity,
            sku,
            offerId,
            isOfferPersonalized,
            isUpgrade,
            requireExactOffer
        )
    }

    /**
     * Maps Play response codes onto three outcomes: OK gives SUCCESS and USER_CANCELED gives
     * USER_CANCELLED. Every other code, such as ITEM_NOT_OWNED, collapses to FAILED.
     */
    private fun convertResult(gpResultCode: Int): PurchaseResult {
        return when (gpResultCode) {
            BillingResponseCode.OK -> PurchaseResult.SUCCESS
            BillingResponseCode.USER_CANCELED -> PurchaseResult.USER_CANCELLED
            else -> PurchaseResult.FAILED
        }
    }

    /**
     * A null result is dropped without notifying anyone. Otherwise it is passed on unchanged,
     * unlike consume results, which go through convertResult.
     */
    override fun onBillingResult(result: BillingResult?) {
        result ?: return
        for (listener in getListeners()) {
            listener.onPurchaseResult(result)
        }
    }

    /**
     * The token is forwarded unchanged, and the raw response code is translated by convertResult
     * for each listener call.
     */
    override fun onConsumeResult(token: String, responseCode: Int) {
        for (listener in getListeners()) {
            listener.onConsumeResult(token, convertResult(responseCode))
        }
    }
}
