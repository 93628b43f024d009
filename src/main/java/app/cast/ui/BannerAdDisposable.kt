/*
 * Releases the banner ad view when its Compose effect is disposed, but only if the lazy holder has
 * already created the view.
 */
package app.cast.ui

import androidx.compose.runtime.DisposableEffectResult
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

class BannerAdDisposable(
    val bannerViewHolder: Lazy<*>
) : DisposableEffectResult {
    override fun dispose() {
        val bannerView = bannerViewHolder
        if (bannerView.isInitialized()) {
            val adView = bannerView.value as BannerAdView
            adView.release()
        }
    }
}
