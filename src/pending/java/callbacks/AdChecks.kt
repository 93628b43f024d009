/*
 * Declares static no-op hooks, callable from Java, that take a custom native ad or a banner ad.
 */
package callbacks

import ads.banner2.BannerAd

interface AdChecks {

    companion object {
        @JvmStatic
        fun checkCustomNativeAd(customNativeAd: AdHelper) {
        }

        @JvmStatic
        fun checkBannerAd(bannerAd: BannerAd) {
        }
    }
}
