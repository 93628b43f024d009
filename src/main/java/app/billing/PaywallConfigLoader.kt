/*
 * Turns a remote JSON object into a PaywallConfig, or null when any part fails validation. parse
 * reads main_pro first, then the optional offer object, using getString and getSkuList, which
 * yield null for missing or wrongly typed fields; any null ends parsing with null. Every product
 * code must exist in ProductCatalog.
 */
package app.billing

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import paywall.ClickCallback as ProductType
import paywall.ContentOptions as TrialTextType
import paywall.OfferPlan
import paywall.ProductKind

/** Validates a remote JSON payload and converts it to [PaywallConfig]. */
object PaywallConfigLoader {

    /**
     * Fits the rules parse enforces for a normal paywall: three codes, the first ending in _trial,
     * and highlight 3 within the list.
     */
    val defaultConfig = PaywallConfig(
        main = MainPaywallConfig(
            ui = ProductType.NORMAL,
            productCodes = listOf("year3_trial", "month3", "lifetime5"),
            trialText = TrialTextType.FREE_TRIAL,
            highlight = 3,
        ),
        offer = OfferConfig(plan = OfferPlan.FIRST, productCode = "week1_trial"),
    )

    fun parse(json: JsonObject): PaywallConfig? {
        val main = json.get("main_pro")?.takeIf { it is JsonObject }?.getAsJsonObject() ?: return null
        val ui = when (main.getString("ui")) {
            "normal" -> ProductType.NORMAL
            "remove_ads" -> ProductType.REMOVE_ADS
            else -> return null
        }
        val skuList = main.getSkuList() ?: return null
        val expectedSkuCount = if (ui == ProductType.NORMAL) 3 else 1
        // A normal paywall needs exactly 3 codes and remove_ads exactly 1; duplicates are caught
        // by set size, so [a, a, b] gives 2 against 3 and is rejected.
        if (skuList.size != expectedSkuCount || skuList.toSet().size != skuList.size || skuList.any { ProductCatalog.findProduct(it) == null }) return null
        if (ui == ProductType.REMOVE_ADS && ProductCatalog.findProduct(skuList.single())?.kind != ProductKind.IN_APP) return null
        val trialText = if (ui == ProductType.NORMAL) {
            when (main.getString("trial_text") ?: return null) {
                "continue" -> TrialTextType.CONTINUE
                "freetrial" -> TrialTextType.FREE_TRIAL
                "price" -> TrialTextType.PRICE
                else -> return null
            }
        } else null
        if (ui == ProductType.NORMAL && !skuList.first().endsWith("_trial")) return null
        // Only a non-negative whole JSON number passes: 2.5 reads as the string 2.5, toIntOrNull
        // gives null and parsing fails; remove_ads always uses 0.
        val highlight = if (ui == ProductType.NORMAL) main.get("highlight")?.takeIf { it is JsonPrimitive && it.getAsJsonPrimitive().isNumber }?.getAsString()?.toIntOrNull()?.takeIf { it >= 0 } ?: return null else 0

        // A highlight beyond the list falls back to 1
        val offerJson = when (val offer = json.get("offer")) {
            is JsonObject -> offer.getAsJsonObject()
            // A missing offer leads to the fallback below: only remove_ads is accepted, with plan
            // NONE and no product, while a normal paywall is rejected.
            null -> null
            else -> return null
        } ?: if (json.has("offer") || ui == ProductType.NORMAL) return null else return PaywallConfig(MainPaywallConfig(ui, skuList, trialText, if (highlight <= skuList.size) highlight else 1), OfferConfig(OfferPlan.NONE, null))
        val plan = when (offerJson.getString("plan")) {
            "always" -> OfferPlan.ALWAYS
            "first" -> OfferPlan.FIRST
            "none" -> OfferPlan.NONE
            else -> return null
        }
        val offerSkus = offerJson.getSkuList() ?: return null
        // Plan none requires an empty sku array and other plans exactly one code; the sku key must
        // still be present.
        if (offerSkus.size != (if (plan == OfferPlan.NONE) 0 else 1) || offerSkus.any { ProductCatalog.findProduct(it) == null }) return null
        return PaywallConfig(MainPaywallConfig(ui, skuList, trialText, if (highlight <= skuList.size) highlight else 1), OfferConfig(plan, offerSkus.firstOrNull()))
    }

    /**
     * Yields null for a missing key, a non-primitive, or a non-string primitive such as 3.
     */
    fun JsonObject.getString(key: String): String? = (get(key) as? JsonPrimitive)?.takeIf { it.getAsJsonPrimitive().isString }?.getAsString()

    fun JsonObject.getSkuList(): List<String>? {
        val array = (get("sku") as? JsonArray)?.getAsJsonArray() ?: return null
        // One non-string element rejects the whole array; an empty array gives an empty list.
        return array.takeUnless { array.any { it !is JsonPrimitive || !it.getAsJsonPrimitive().isString } }?.map { it.getAsString() }
    }
}
