package adflow

import ads.init.AdConfig2

/**
 * The ad switches the tutorial reads: the ad rules of AdConfig2, and the two paywall-style
 * switches of the pro tutorial (off until the paywall work sets them).
 */
object AdConfig {
    @Volatile var purchaseV1Enabled = false
    @Volatile var purchaseV2Enabled = false

    val removeAdTutorialInterstitialEnabled: Boolean get() = AdConfig2.removeAdTutorialInterstitialEnabled

    fun isTutorialNativeAdEnabled(): Boolean = AdConfig2.isTutorialNativeAdEnabled()

    fun isNetworkAvailableForAds(): Boolean = AdConfig2.isNetworkAvailableForAds()

    fun isInterstitialNetworkAvailable(): Boolean = AdConfig2.isInterstitialNetworkAvailable()
}
