/*
 * Sends analytics events and GDPR consent to Firebase Analytics through one FirebaseAnalytics
 * instance. logEvent forwards events. uploadGDPRPurposeConsentString reads a purpose-consent
 * string in which the character at index n-1 is '1' when purpose n is granted, maps it to the four
 * Firebase consent types and applies them with setConsent.
 */
package remote.market.google.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import remote.market.analytics.AnalyticsManagerBase
import app.analytics.FirebaseAnalyticsHolder
import app.ui4.Logger2

/**
 * @className: AnalyticsManagerGP
 */

class AnalyticsManagerGP : AnalyticsManagerBase() {
    /**
     * Fetched once when the manager is built and reused for every event and consent call.
     */
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalyticsHolder.getFirebaseAnalytics()

    override fun logEvent(eventName: String, properties: Bundle?) {
        // A null property bundle is sent as an empty Bundle.
        val bundle = if (properties == null) Bundle() else properties
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    override fun uploadGDPRPurposeConsentString(purposeConsents: String): Boolean {
        Logger2.logDebug("AnalyticsManagerGP", "uploadGDPRPurposeConsentString, purposeConsents= $purposeConsents")
        if (purposeConsents.isEmpty()) {
            // An empty string sets no consent and returns false; any non-empty string is applied
            // and returns true.
            return false
        }

        // ads storage -> purpose1
        // analytics_storage -> purpose1
        // Personalization -> purpose3 + purpose4
        // UserData -> purpose1 + purpose7
        // id: 1, 3, 4, 7
        val purpose1Consent = purposeConsents[0] == '1'
        // Purposes beyond the string's length count as denied; for example "10" grants AD_STORAGE
        // and ANALYTICS_STORAGE but denies AD_PERSONALIZATION and AD_USER_DATA.
        val purpose3Consent = if (purposeConsents.length >= 3) purposeConsents[2] == '1' else false
        val purpose4Consent = if (purposeConsents.length >= 4) purposeConsents[3] == '1' else false
        val purpose7Consent = if (purposeConsents.length >= 7) purposeConsents[6] == '1' else false

        val consentsMap = HashMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>()
        consentsMap[FirebaseAnalytics.ConsentType.AD_STORAGE] =
            if (purpose1Consent) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        consentsMap[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] =
            if (purpose1Consent) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        consentsMap[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] =
            if (purpose3Consent && purpose4Consent) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        // For "1011001", purposes 1, 3, 4 and 7 are all '1', so every type is granted; changing
        // index 6 to '0' denies only AD_USER_DATA.
        consentsMap[FirebaseAnalytics.ConsentType.AD_USER_DATA] = if (purpose1Consent && purpose7Consent) {
            FirebaseAnalytics.ConsentStatus.GRANTED
        } else {
            FirebaseAnalytics.ConsentStatus.DENIED
        }

        Logger2.logDebug("AnalyticsManagerGP", "uploadGDPRPurposeConsentString, parse result= $consentsMap")
        firebaseAnalytics.setConsent(consentsMap)
        return true
    }
}
