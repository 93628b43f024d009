package app.billing

/**
 * The launches that OfferPrefs tells apart: the first and later launches of the v2.1.5 paywall,
 * its theme launch, and the v2.1.6 paywall.
 */
enum class LaunchRequest { REQUEST_V215_FIRST, REQUEST_V215_OTHER, REQUEST_V215_THEME, REQUEST_V216 }
