/*
 * Hosts a Google Mobile Ads AdView inside a FrameLayout, created on request from an activity and
 * centred at its natural size.
 */
package remote.common.firebase.admob

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdView

class BannerAdView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    /**
     * Unset until addAdView runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adView: AdView

    fun addAdView(activity: FragmentActivity) {
        // Built from the given activity, not from this view's own context.
        adView = AdView(activity)
        val layParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layParams.gravity = Gravity.CENTER
        addView(adView, layParams)
    }
}
