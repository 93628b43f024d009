package consent

/**
 * The consent form in flight (AppPrefs.consentListener holds it until the user answers); its
 * Listener hears when the consent answer is stored.
 */
interface ConsentManager {
    fun interface Listener {
        fun onConsentReady()
    }
}
