/*
 * Checks a remote JSON paywall description and turns it into a PaywallConfig, or null as soon as
 * any rule fails. parse reads the "main_pro" object first (ui type, sku codes, trial text,
 * highlight), then the optional "offer" object. Every code is checked against ProductCatalog.
 * getString and parseSkus supply the strict type checks that both parts share, so one bad field
 * discards the whole config.
 */
package paywall

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object PaywallConfigParser {
    val DEFAULT_CONFIG = PaywallConfig(
        MainPaywallConfig(ClickCallback.NORMAL, listOf("year3_trial", "month3", "lifetime5"), ContentOptions.FREE_TRIAL, 3),
        OfferConfig(OfferPlan.FIRST, "week1_trial")
    )

    fun parse(json: JsonObject): PaywallConfig? {
        val mainObj = json.get("main_pro") as? JsonObject ?: return null

        val mainType: ClickCallback = when (getString(mainObj, "ui")) {
            "normal" -> ClickCallback.NORMAL
            "remove_ads" -> ClickCallback.REMOVE_ADS
            else -> return null
        }

        val skus = parseSkus(mainObj) ?: return null
        // NORMAL requires exactly three codes and REMOVE_ADS exactly one.
        val targetSize = if (mainType == ClickCallback.NORMAL) 3 else 1

        // Rejects repeated and unknown codes: year3_trial twice plus month3 gives 2 distinct of 3
        // codes, so the result is null.
        if (skus.size != targetSize || skus.distinct().size != skus.size || skus.any { ProductCatalog.findProduct(it) == null }) {
            return null
        }

        if (mainType == ClickCallback.REMOVE_ADS) {
            if (ProductCatalog.findProduct(skus.first())?.kind != ProductKind.IN_APP) {
                return null
            }
        }

        val contentOptions = if (mainType == ClickCallback.NORMAL) {
            when (getString(mainObj, "trial_text")) {
                "freetrial" -> ContentOptions.FREE_TRIAL
                "price" -> ContentOptions.PRICE
                "continue" -> ContentOptions.CONTINUE
                else -> return null
            }
        } else null

        // Only NORMAL checks that its last code contains "_trial"; REMOVE_ADS skips this.
        if (mainType == ClickCallback.NORMAL && !skus.last().contains("_trial")) {
            return null
        }

        // Highlight must be a JSON number that parses as an Int of at least 0, so 1.5 or the
        // string "2" returns null.
        val highlight = if (mainType == ClickCallback.NORMAL) {
            (mainObj.get("highlight") as? JsonPrimitive)?.takeIf { it.isNumber }?.asString?.toIntOrNull()?.takeIf { it >= 0 } ?: return null
        } else 0

        val offerObj = json.get("offer") as? JsonObject
        val offer = if (offerObj != null) {
            val plan = when (getString(offerObj, "plan")) {
                "always" -> OfferPlan.ALWAYS
                "first" -> OfferPlan.FIRST
                "none" -> OfferPlan.NONE
                else -> return null
            }
            val offerSkus = parseSkus(offerObj)
            // Plan NONE needs an empty sku array; the other plans need exactly one known code.
            if (offerSkus == null || offerSkus.size != (if (plan != OfferPlan.NONE) 1 else 0) || offerSkus.any { ProductCatalog.findProduct(it) == null }) {
                return null
            }
            OfferConfig(plan, offerSkus.firstOrNull())
        } else {
            // Without an offer object, the only accepted case is REMOVE_ADS with no "offer" key at
            // all.
            if (json.has("offer") || mainType == ClickCallback.NORMAL) return null
            OfferConfig(OfferPlan.NONE, null)
        }

        // A highlight above the code count falls back to 1, so 5 with three codes becomes 1.
        // REMOVE_ADS keeps 0.
        return PaywallConfig(MainPaywallConfig(mainType, skus, contentOptions, if (highlight <= skus.size) highlight else 1), offer)
    }

    /**
     * Returns null for a missing key, a non-primitive value, or a number or boolean primitive.
     */
    fun getString(json: JsonObject, key: String): String? = (json.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.asString

    fun parseSkus(json: JsonObject): ArrayList<String>? {
        val skuArray = json.get("sku") as? JsonArray ?: return null
        // A single non-string element rejects the whole array; an empty array gives an empty list.
        return if (skuArray.all { it is JsonPrimitive && it.isString }) ArrayList(skuArray.map { it.asString }) else null
    }
}
