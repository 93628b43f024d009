package remote.market.iap

import android.app.Activity
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInBillingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import paywall.CastDeviceRegistry
import paywall.PaywallConfigParser
import paywall.PurchaseDecision
import remote.market.google.iap.BillingRecordDB
import testing.until

/**
 * Billing through IAPManager → IAPManagerGP → BillingController against the stand-in store: the
 * catalogue's products are listed with prices, a purchase attempt ends unpaid, and a purchase the
 * store returns is refused when its signature does not verify against the key that IAPManager holds.
 */
@RunWith(RobolectricTestRunner::class)
class IAPManagerTest {
    private val subs = CastDeviceRegistry.getSubscriptionProductIds().toList()
    private val inApps = CastDeviceRegistry.getInAppProductIds().toList()
    private val results = mutableListOf<BillingResult>()
    private val listener = object : IAPListener {
        override fun onPurchaseStatus() {}
        override fun onPurchaseResult(result: BillingResult) { results.add(result) }
    }

    @Before
    fun setUp() {
        StandInBillingClient.reset()
    }

    private fun waitFor(what: String, condition: () -> Boolean) = until(what, condition)

    private fun start(key: String) {
        IAPManager.init(ApplicationProvider.getApplicationContext(), inApps.toTypedArray(), subs.toTypedArray(), key)
        IAPManager.registerListener(listener)
        IAPManager.refreshProducts()
        waitFor("product prices") { IAPManager.isBillingReady() && IAPManager.getProductInfo(subs.first()) != null }
    }

    private fun purchase(sku: String) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val before = results.size
        IAPManager.purchase(activity, sku)
        waitFor("purchase result") { results.size > before }
    }

    private fun signedPurchase(sku: String, orderId: String = "GPA.0001", acknowledged: Boolean = true, sign: (ByteArray) -> ByteArray): Purchase {
        val json = """{"orderId":"$orderId","packageName":"com.dalvevan.lg.remote","productId":"$sku",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-$sku","acknowledged":$acknowledged,"autoRenewing":true}"""
        return Purchase(json, Base64.encodeToString(sign(json.toByteArray()), Base64.NO_WRAP))
    }

    @Test
    fun paywallProductsArePricedAndAnAttemptEndsUnpaid() {
        start("YOUR_PLAY_LICENSE_PUBLIC_KEY")
        // The default paywall's three plans, as the paywall builds them from the catalogue.
        val products = PaywallConfigParser.DEFAULT_CONFIG.main.productCodes.map { CastDeviceRegistry.toProduct(it) }
        assertEquals(listOf("$4.99", "$4.99", "$9.99"), products.map { it.storeInfo?.formattedPrice })
        assertEquals("P1M", products[0].storeInfo?.billingPeriod)
        assertTrue(subs.all { IAPManager.isProductAvailable(it) } && inApps.all { IAPManager.isProductAvailable(it) })
        assertTrue(CastDeviceRegistry.isEligible(PaywallConfigParser.DEFAULT_CONFIG))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val decision = CastDeviceRegistry.launchPurchase(activity, products[0])
        assertTrue(decision is PurchaseDecision.Allowed)
        waitFor("purchase result") { results.isNotEmpty() }
        assertEquals(PurchaseResult.FAILED, results.last().purchaseResult)
        assertEquals(products[0].billingId, CastDeviceRegistry.lastProductId)
        assertFalse(CastDeviceRegistry.isPurchased())
    }

    @Test
    fun aReturnedPurchaseWithoutAValidSignatureIsRefused() {
        // The key the app holds is not a key, so no signature verifies against it.
        start("YOUR_PLAY_LICENSE_PUBLIC_KEY")
        StandInBillingClient.answerNextPurchase(signedPurchase(subs.first()) { "forged".toByteArray() })
        purchase(subs.first())
        assertEquals(PurchaseResult.SUCCESS, results.last().purchaseResult)
        assertFalse(IAPManager.isPurchased(subs.first()))
    }

    @Test
    fun aReturnedPurchaseIsAcknowledgedOnceAndRecordedButItsSignatureStillDecides() {
        start("YOUR_PLAY_LICENSE_PUBLIC_KEY")
        StandInBillingClient.answerNextPurchase(signedPurchase(subs.first(), "GPA.0002", acknowledged = false) { "forged".toByteArray() })
        purchase(subs.first())
        // Launch "I", acknowledged "K", then the refresh after the acknowledge records "O" (purchased
        // but unverified, from a refresh) and finds the purchase acknowledged.
        waitFor("the refresh after the acknowledge") {
            BillingRecordDB.getAll().any { it.orderId == "GPA.0002" && it.skuBillingStatus == "O" }
        }
        assertEquals(listOf("token-${subs.first()}"), StandInBillingClient.acknowledgedTokens())
        assertFalse(IAPManager.isPurchased(subs.first()))
    }
}
