/*
 * When consent is ready, this clears AppPrefs.consentListener and uploads the IAB purpose-consent
 * string to analytics. It then pushes one allow/deny decision to the Bigo, Vungle, Chartboost and
 * InMobi SDKs.
 */
package app.solvaro

import adnetwork.InMobiSDKManager
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.privacy.model.GDPR
import com.inmobi.sdk.InMobiSdk
import com.vungle.ads.VunglePrivacySettings
import consent.ConsentManager
import org.json.JSONObject
import remote.market.analytics.AnalyticsManager
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.ConsentOptions

class ConsentUpdater(val activity: MainActivity) : ConsentManager.Listener {
    override fun onConsentReady() {
        AppPrefs.consentListener = null
        AnalyticsManager.uploadGDPRPurposeConsentString(
            AppPrefs.appDefaultSP.getString("IABTCF_PurposeConsents", "") ?: ""
        )

        // Allowed when the first purpose is consented or GDPR does not apply
        val consentValue = AppPrefs.appDefaultSP.getString("IABTCF_PurposeConsents", "") ?: ""
        // && binds before ||. For example, "1011" with gdprApplies 1 gives true, "" with
        // gdprApplies 1 gives false, and gdprApplies 0 gives true whatever the string.
        val isAllowed = consentValue.isNotEmpty() && consentValue[0] == '1' || AppPrefs.appDefaultSP.getInt(
            "IABTCF_gdprApplies",
            0
        ) == 0

        BigoAdSdk.setUserConsent(activity, ConsentOptions.GDPR, isAllowed)
        VunglePrivacySettings.setGDPRStatus(isAllowed, "1.0.0")
        val consent = if (isAllowed) {
            GDPR.GDPR_CONSENT.BEHAVIORAL
        } else {
            GDPR.GDPR_CONSENT.NON_BEHAVIORAL
        }
        Chartboost.addDataUseConsent(activity, GDPR(consent))

        // The InMobi payload always carries "gdpr" "1". It is sent only to an initialized SDK but
        // is stored in InMobiSDKManager either way, unless an exception is thrown first.
        try {
            val consentData = JSONObject()
            consentData.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, isAllowed)
            consentData.put("gdpr", "1")
            if (InMobiSdk.isSDKInitialized()) {
                InMobiSdk.updateGDPRConsent(consentData)
            }
            InMobiSDKManager.gdprConsent = consentData
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
