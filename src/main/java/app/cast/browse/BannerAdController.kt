/*
 * Holds a banner ad view with the container and fragment it sits in, and removeBanner undoes that
 * attachment and clears the shown flag.
 */
package app.cast.browse

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

class BannerAdController(
    val activity: Activity
) {
    var adContainer: FrameLayout? = null
    var bannerAd: BannerAdView? = null
    var bannerShown: Boolean = false
    var fragment: GridItemFragment<*>? = null

    fun removeBanner() {
        // Without a banner nothing changes; bannerAd itself stays set and is only hidden.
        val bannerAdView = bannerAd ?: return
        val parent = bannerAdView.parent
        (parent as? ViewGroup)?.removeView(bannerAdView)
        fragment = null
        adContainer = null
        bannerShown = false
        bannerAdView.visibility = View.GONE
    }
}
