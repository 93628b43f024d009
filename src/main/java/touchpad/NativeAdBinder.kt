package touchpad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.presentation.common.view.LoadingAnimationWrapper
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

/**
 * Base of the native ad slot views: holds the layout binding the subclass inflates and binds a
 * loaded ad into it. The plain binding stops the loading sweep, writes the ad's texts into the asset
 * views the layout's NativeAdView names and registers the ad with the layout's media view.
 */
abstract class NativeAdBinder<B : ViewBinding>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    var binding: B? = null

    /** The ad this slot shows, once one was set. */
    var nativeAd: NativeAdContent? = null
        private set

    open fun setNativeAd(ad: NativeAdContent) {
        nativeAd = ad
        val root = binding?.root ?: return
        find<LoadingAnimationWrapper>(root).forEach { it.hideContent() }
        val adView = find<NativeAdView>(root).firstOrNull() ?: return
        (adView.headlineView as? TextView)?.text = ad.headline
        (adView.bodyView as? TextView)?.text = ad.body
        adView.registerNativeAd(ad, find<MediaView>(adView).firstOrNull())
    }

    private inline fun <reified T : View> find(view: View): List<T> = descendants(view).filterIsInstance<T>()

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()
}
