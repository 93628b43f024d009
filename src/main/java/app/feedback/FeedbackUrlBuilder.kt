/*
 * Builds a prefilled feedback form URL from values kept in the shared deviceInfo map and from the
 * current purchase. buildFeedbackUrl adds the names of devices from
 * ConnectionManager.getDevicesByStatus to that map. It then reads four keys back, using "None" for
 * missing or empty ones, maps the product id to a subscription label and URL-encodes each value.
 * app_version, phone_model and android_version must be stored through putInfo before the call.
 */
package app.feedback

import paywall.CastDeviceRegistry
import app.billing.SkuIds
import app.cast3.UniversalDeviceManager as ConnectionManager
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object FeedbackUrlBuilder {

    // 存儲設備資訊
    val deviceInfo = HashMap<String, String>()
    // 暫存模型名稱
    val modelNames = ArrayList<String>()

    /**
     * 寫入一筆設備資訊
     */
    fun putInfo(k: String, v: String) {
        deviceInfo[k] = v
    }

    /**
     * 以 UTF-8 進行 URL 編碼
     */
    fun urlEncode(s: String): String {
        // URLEncoder turns spaces into "+", which matches the literal "+" already used in the
        // parameter names of the built URL.
        return URLEncoder.encode(s, StandardCharsets.UTF_8.name())
    }

    fun buildFeedbackUrl(): String {
        // 1. 收集設備名稱
        for (device in ConnectionManager.getDevicesByStatus()) {
            val name = device.name

            // modelNames is never cleared, so names from earlier calls stay in the joined list;
            // this check keeps each name only once.
            if (!modelNames.contains(name)) {
                modelNames.add(name)
            }

            // Rewritten on each pass with the whole list; with no devices the key keeps any
            // earlier value.
            putInfo("tv_model_name", modelNames.joinToString(", "))
        }

        // 2. 獲取基本資訊 (app_version, tv_model, phone_model, android_version)
        val appVersion = deviceInfo["app_version"] ?: ""
        val appVersionVal = appVersion.ifEmpty { "None" }

        val tvModel = deviceInfo["tv_model_name"] ?: ""
        val tvModelVal = tvModel.ifEmpty { "None" }

        val phoneModels = deviceInfo["phone_model"] ?: ""
        var phoneRes = phoneModels.ifEmpty { "None" }

        // 處理安卓版本資訊
        val androidVer = deviceInfo["android_version"]
        if (!androidVer.isNullOrEmpty()) {
            // Example: phone_model missing and android_version 13 give "None Android 13".
            phoneRes += " Android $androidVer"
        }

        // 3. 處理訂閱狀態邏輯
        val productId = CastDeviceRegistry.currentProductId()
        // Groups are checked in order and the first match wins; a product id matching none of them
        // gives "None".
        val res = when {
            listOf(
                SkuIds.INAPP_AMAZON, SkuIds.INAPP_DEFAULT, SkuIds.INAPP_PRICE1,
                SkuIds.INAPP_PRICE2, SkuIds.SUB_LIFETIME, SkuIds.SUB_LIFETIME_HYBRID3,
                SkuIds.SUB_LIFETIME_LEGACY
            ).any { productId == CastDeviceRegistry.productIdOf(it) } -> "lifetimePurchased"

            listOf(SkuIds.WEEK, SkuIds.WEEK_TRIAL)
                .any { productId == CastDeviceRegistry.productIdOf(it) } -> "WeeklyPremium"

            listOf(
                SkuIds.MONTH, SkuIds.MONTH_TRIAL, SkuIds.MONTH_HYBRID3, SkuIds.MONTH_LEGACY
            ).any { productId == CastDeviceRegistry.productIdOf(it) } -> "MonthlyPremium"

            listOf(
                SkuIds.YEAR, SkuIds.YEAR_TRIAL, SkuIds.YEAR_HYBRID3, SkuIds.YEAR_TRIAL_LEGACY
            ).any { productId == CastDeviceRegistry.productIdOf(it) } -> "AunualPremium"

            else -> "None"
        }

        val finalProductRes = res.ifEmpty { "None" }

        // 4. 組裝並 Encode
        val url = "https://airtable.com/YOUR_AIRTABLE_BASE_ID/YOUR_AIRTABLE_FORM_ID/form?" +
                "prefill_Appversion=${urlEncode(appVersionVal)}" +
                "&prefill_TVBrandModel=${urlEncode(tvModelVal)}" +
                "&prefill_Phone+Model+Version=${urlEncode(phoneRes)}" +
                "&prefill_Subscription+Items=${urlEncode(finalProductRes)}"

        return url
    }
}
