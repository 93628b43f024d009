/*
 * Contract for analytics backends: event logging and a consent-string upload reporting success.
 */
package remote.market.analytics

import android.os.Bundle

abstract class AnalyticsManagerBase {
    abstract fun logEvent(eventName: String, properties: Bundle?)
    abstract fun uploadGDPRPurposeConsentString(purposeConsents:String):Boolean
}
