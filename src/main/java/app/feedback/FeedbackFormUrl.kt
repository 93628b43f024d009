/*
 * Builds a prefilled feedback form URL from shared app details, the names of connected devices and
 * the purchased product. Callers store details through putInfo under the keys app_version,
 * phone_model and android_version. buildFormUrl adds the device names itself, maps the purchase to
 * a plan label, and URL-encodes each value into a query parameter.
 */
package app.feedback

import app.billing.CastListeners
import app.billing.ProductCatalog
import app.billing.ProductSlot
import app.tasks.ConnectionManager
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object FeedbackFormUrl {

    /**
     * Shared mutable state with no synchronization in the code here, and it keeps its values
     * across calls.
     */
    val appInfo: MutableMap<String, String> = HashMap()
    /**
     * Names are never removed here, so devices seen on earlier calls stay in the list.
     */
    val modelNames: MutableList<String> = ArrayList()

    fun putInfo(key: String, value: String) {
        appInfo[key] = value
    }

    fun encodeUrlComponent(value: String): String {
        // Form encoding in UTF-8, so a space becomes "+" and a comma becomes "%2C".
        return URLEncoder.encode(value, StandardCharsets.UTF_8.name())
    }

    fun buildFormUrl(): String {
        val connected = ConnectionManager.getDevicesByStatus()
        // Each new name is appended and tv_model_name is rewritten, so devices "A" then "B" give
        // "A, B"; with no devices connected the earlier value is kept.
        connected.forEach { item ->
            val modelName = item.name
            if (!modelNames.contains(modelName)) modelNames.add(modelName)
            putInfo("tv_model_name", modelNames.joinToString(", "))
        }
        // A missing or empty value becomes "None".
        val appVersion = appInfo["app_version"].orEmpty().ifEmpty { "None" }
        val tvModel = appInfo["tv_model_name"].orEmpty().ifEmpty { "None" }
        // phone_model "M1" with android_version "14" gives "M1 Android 14"; with no version only
        // the model, or "None", remains.
        val phoneSpecs = buildString {
            append(appInfo["phone_model"].orEmpty().ifEmpty { "None" })
            if (!appInfo["android_version"].isNullOrEmpty()) {
                append(" Android ")
                append(appInfo["android_version"])
            }
        }
        // The purchased id is compared with each slot's id in branch order, and the first equal
        // one picks the label; anything unmatched gives "None".
        val premiumStatus = when (CastListeners.getPurchasedProductId()) {
            ProductCatalog.getProductIdForSlot(ProductSlot.INAPP_AMAZON),
            ProductCatalog.getProductIdForSlot(ProductSlot.SUB_LIFETIME),
            ProductCatalog.getProductIdForSlot(ProductSlot.INAPP_PRICE2),
            ProductCatalog.getProductIdForSlot(ProductSlot.SUB_LIFETIME_LEGACY),
            ProductCatalog.getProductIdForSlot(ProductSlot.SUB_LIFETIME_HYBRID3),
            ProductCatalog.getProductIdForSlot(ProductSlot.INAPP_PRICE1),
            ProductCatalog.getProductIdForSlot(ProductSlot.INAPP_DEFAULT) -> "lifetimePurchased"

            ProductCatalog.getProductIdForSlot(ProductSlot.WEEK),
            ProductCatalog.getProductIdForSlot(ProductSlot.WEEK_TRIAL) -> "WeeklyPremium"

            ProductCatalog.getProductIdForSlot(ProductSlot.MONTH_HYBRID3),
            ProductCatalog.getProductIdForSlot(ProductSlot.MONTH_LEGACY),
            ProductCatalog.getProductIdForSlot(ProductSlot.MONTH),
            ProductCatalog.getProductIdForSlot(ProductSlot.MONTH_TRIAL) -> "MonthlyPremium"

            ProductCatalog.getProductIdForSlot(ProductSlot.YEAR_HYBRID3),
            ProductCatalog.getProductIdForSlot(ProductSlot.YEAR_TRIAL_LEGACY),
            ProductCatalog.getProductIdForSlot(ProductSlot.YEAR_TRIAL),
            ProductCatalog.getProductIdForSlot(ProductSlot.YEAR) -> "AunualPremium"

            else -> "None"
        }.ifEmpty { "None" }

        // The parameter names carry a literal "+" for spaces, while each value is encoded.
        return "https://airtable.com/YOUR_AIRTABLE_APP_ID/YOUR_AIRTABLE_FORM_ID/form?prefill_Appversion=" +
                encodeUrlComponent(appVersion) +
                "&prefill_TVBrandModel=" +
                encodeUrlComponent(tvModel) +
                "&prefill_Phone+Model+Version=" +
                encodeUrlComponent(phoneSpecs) +
                "&prefill_Subscription+Items=" +
                encodeUrlComponent(premiumStatus)
    }
}
