/*
 * Compose disposal result that releases a lazily created banner ad view.
 */
package app.promo

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import androidx.compose.runtime.DisposableEffectResult as DisposableResult

class BannerAdDisposable(
    private val bannerView: Lazy<BannerAdView>
) : DisposableResult {
    override fun dispose() {
        // Skips creating the banner only to release it again.
        if (bannerView.isInitialized())
            bannerView.value.release()
    }
}
