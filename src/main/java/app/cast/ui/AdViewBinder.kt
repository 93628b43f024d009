package app.cast.ui

import app.ui.NativeAdMediumView
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

/**
 * Function1-wrapper for binding an ad to a Compose AndroidView instance.
 *
 * Mode 0 binds a [LargeNativeAd] (only when its tag is not the ad yet),
 * any other mode binds a [NativeAdMediumView].
 */
internal class AdViewBinder(private val nativeAd: NativeAd?, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The casts throw if the view type does not match the mode.
                val large = p1 as LargeNativeAd
                nativeAd?.let { ad ->
                    if (large.tag !== ad) {
                        large.tag = ad
                        large.setNativeAd(ad)
                    }
                }
            }
            else -> {
                val medium = p1 as NativeAdMediumView
                // A null ad leaves the view untouched.
                nativeAd?.let { medium.setNativeAd(it) }
            }
        }
    }
}
