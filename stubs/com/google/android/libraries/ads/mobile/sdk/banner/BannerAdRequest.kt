// Stand-in for the Google Mobile Ads next-gen SDK's banner request and ad size (the SDK is not
// served): the ad unit, the size the slot asks for, custom targeting and the Google extras.
package com.google.android.libraries.ads.mobile.sdk.banner

import android.content.Context
import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** An anchored adaptive banner for [width] dp: a height of 15% of the width, between 50 and 90 dp. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize(width, (width * 0.15f).toInt().coerceIn(50, 90))
    }
}

class BannerAdRequest(adUnitId: String, val adSize: AdSize, customTargeting: Map<String, String>, val googleExtras: Bundle?) :
    AdRequest(adUnitId, customTargeting) {
    class Builder(adUnitId: String, val adSize: AdSize) : AdRequest.Builder(adUnitId) {
        private var extras: Bundle? = null

        fun setGoogleExtrasBundle(extras: Bundle) = apply { this.extras = extras }

        override fun build() = BannerAdRequest(adUnitId, adSize, customTargeting, extras)
    }
}
