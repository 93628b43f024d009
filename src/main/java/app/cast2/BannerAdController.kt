/*
 * Holds one activity's banner ad view, its frame and its fragment; hide detaches the ad and clears
 * the rest of that state.
 */
package app.cast2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

internal class BannerAdController(private val activity: Activity) {
    private var bannerAd: BannerAdView? = null
    private var adFrame: FrameLayout? = null
    private var fragment: GridItemFragment<*>? = null
    var adLoaded = false
        private set

    /**
     * Does nothing when no banner exists. Otherwise it removes the ad from any parent, resets
     * adLoaded and hides the ad, while bannerAd itself stays set.
     */
    fun hide() {
        val ad = bannerAd ?: return
        (ad.parent as? ViewGroup)?.removeView(ad)
        adLoaded = false
        fragment = null
        adFrame = null
        ad.visibility = View.GONE
    }

}
