/*
 * Applies the stored IAB TCF consent once the consent flow finishes. It reads the purpose-consent
 * string from appDefaultSP, reduces it to a single boolean and passes that to Bigo, Vungle,
 * Chartboost and InMobi. appDefaultSP must be assigned before onConsentFinished runs, because
 * reading a lateinit property earlier throws.
 */
package app.support

import app.consent.ConsentManager
import app.inmobi.InMobiConsentHolder
import app.support.MirrorDeviceLauncher.appDefaultSP
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.privacy.model.GDPR
import com.inmobi.sdk.InMobiSdk
import com.vungle.ads.VunglePrivacySettings
import org.json.JSONObject
import remote.market.analytics.AnalyticsManager
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.ConsentOptions

class GdprConsentApplier(private val activity: MainActivity) : ConsentManager.ConsentListener {
    // Passes the stored IAB TCF consent on to analytics and the ad SDKs
    override fun onConsentFinished() {
        MirrorDeviceLauncher.consentListener = null
        AnalyticsManager.uploadGDPRPurposeConsentString(
            appDefaultSP.getString("IABTCF_PurposeConsents", "") ?: ""
        )
        val s = appDefaultSP.getString("IABTCF_PurposeConsents", "") ?: ""
        // True when the string starts with '1'. Otherwise it is true only when IABTCF_gdprApplies
        // is 0 or absent; for example, an empty string with gdprApplies 1 gives false.
        val gdprConsented =
            if (s.isNotEmpty() && '1' == s.first()) true else 0 == appDefaultSP.getInt(
                "IABTCF_gdprApplies",
                0
            )
        val options = ConsentOptions.GDPR
        val consent = gdprConsented
        BigoAdSdk.setUserConsent(activity, options, consent)
        VunglePrivacySettings.setGDPRStatus(gdprConsented, "1.0.0")
        val consent1 = when (gdprConsented) {
            true -> GDPR.GDPR_CONSENT.BEHAVIORAL
            else -> GDPR.GDPR_CONSENT.NON_BEHAVIORAL
        }
        Chartboost.addDataUseConsent(activity, GDPR(consent1))
        // The JSON is always stored in InMobiConsentHolder but pushed to the SDK only if the SDK
        // is already initialised. JSON or SDK exceptions are printed, not thrown.
        try {
            val consentObject = JSONObject()
            consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, gdprConsented)
            consentObject.put("gdpr", "1")
            if (InMobiSdk.isSDKInitialized()) {
                InMobiSdk.updateGDPRConsent(consentObject)
            }
            InMobiConsentHolder.gdprConsent = consentObject
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
