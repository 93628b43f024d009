package paywall

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import remote.market.iap.BillingProductInfo

/** The paywall's A/B config parsing and the purchase and product-set gates. */
class PaywallRulesTest {
    private fun parse(json: String) = PaywallConfigParser.parse(JsonParser.parseString(json).asJsonObject)

    private fun product(code: String, billingId: String? = ProductCatalog.getSku(code), storeId: String? = billingId) =
        ConfiguredProduct(code, billingId, ProductKind.SUBSCRIPTION, storeId?.let { BillingProductInfo(it, "$1", "P1M", null, "offer") })

    @Test
    fun groupConfigsParseOnlyWhenWellFormed() {
        val normal = parse("""{"main_pro":{"ui":"normal","sku":["month3","lifetime5","year3_trial"],"trial_text":"price","highlight":7},
            "offer":{"plan":"always","sku":["week1_trial"]}}""")!!
        assertEquals(ClickCallback.NORMAL, normal.main.ui)
        assertEquals(ContentOptions.PRICE, normal.main.trialText)
        assertEquals(1, normal.main.highlight) // a highlight past the list falls back to 1
        assertEquals(OfferConfig(OfferPlan.ALWAYS, "week1_trial"), normal.offer)

        val removeAds = parse("""{"main_pro":{"ui":"remove_ads","sku":["lifetime"]}}""")!!
        assertEquals(OfferConfig(OfferPlan.NONE, null), removeAds.offer)

        // the last of three plans must be a trial; remove-ads sells a one-time product; a normal
        // paywall needs its offer; unknown codes and wrong counts are refused
        assertNull(parse("""{"main_pro":{"ui":"normal","sku":["year3_trial","lifetime5","month3"],"trial_text":"price","highlight":1},"offer":{"plan":"none","sku":[]}}"""))
        assertNull(parse("""{"main_pro":{"ui":"remove_ads","sku":["month"]}}"""))
        assertNull(parse("""{"main_pro":{"ui":"normal","sku":["month3","lifetime5","year3_trial"],"trial_text":"price","highlight":1}}"""))
        assertNull(parse("""{"main_pro":{"ui":"normal","sku":["month3","nope","year3_trial"],"trial_text":"price","highlight":1},"offer":{"plan":"none","sku":[]}}"""))
        assertNull(parse("""{"main_pro":{"ui":"normal","sku":["month3","year3_trial"],"trial_text":"price","highlight":1},"offer":{"plan":"none","sku":[]}}"""))
        assertNull(parse("""{"main_pro":{"ui":"normal","sku":["month3","lifetime5","year3_trial"],"trial_text":"price","highlight":1},"offer":{"plan":"first","sku":[]}}"""))
    }

    @Test
    fun purchaseGateAllowsOnlyTheCataloguedProductWhilePurchasesAreOn() {
        var launched: PurchaseDecision? = null
        val ok = decidePurchase(product("year3_trial"), true) { launched = it }
        assertEquals(PurchaseDecision.Allowed(ConfiguredPurchaseRequest(ProductCatalog.getSku("year3_trial")!!, "offer"), true), ok)
        assertEquals(ok, launched)

        launched = null
        assertEquals(PurchaseDecision.Blocked(PaywallBlockedReason.PURCHASE_DISABLED), decidePurchase(product("year3_trial"), false) { launched = it })
        assertEquals(PurchaseDecision.Blocked(PaywallBlockedReason.ACCOUNT_SKU_MISSING), decidePurchase(product("unknown"), true) { launched = it })
        assertEquals(PurchaseDecision.Blocked(PaywallBlockedReason.ACCOUNT_SKU_MISSING), decidePurchase(product("month", billingId = null), true) { launched = it })
        assertEquals(PurchaseDecision.Blocked(PaywallBlockedReason.ACCOUNT_SKU_MISMATCH), decidePurchase(product("month", billingId = "other"), true) { launched = it })
        assertEquals(PurchaseDecision.Blocked(PaywallBlockedReason.STORE_INFO_MISMATCH),
            decidePurchase(product("month", storeId = "other"), true) { launched = it })
        assertNull(launched)
        // without store info billing may pick any offer
        assertFalse((decidePurchase(product("month", storeId = null), true) {} as PurchaseDecision.Allowed).requireExactOffer)
    }

    @Test
    fun productSetCheck() {
        val default = PaywallConfigParser.DEFAULT_CONFIG
        assertNull(checkSkus(default, true))
        assertEquals(PaywallBlockedReason.PURCHASE_DISABLED, checkSkus(default, false))
        val twoPlans = default.copy(main = default.main.copy(productCodes = listOf("month3", "month3", "year3_trial")))
        assertEquals(PaywallBlockedReason.ACCOUNT_SKU_MISSING, checkSkus(twoPlans, true))
        val offerless = default.copy(offer = OfferConfig(OfferPlan.FIRST, null))
        assertEquals(PaywallBlockedReason.ACCOUNT_SKU_MISSING, checkSkus(offerless, true))
        assertTrue(checkSkus(default.copy(offer = OfferConfig(OfferPlan.NONE, null)), true) == null)
    }
}
