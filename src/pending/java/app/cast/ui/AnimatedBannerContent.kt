/*
 * Draws the ad section of the cast screen inside an animated visibility block. A full-width column
 * shows the native ad when the UI state asks for it. Otherwise it shows the cast banner, if the
 * state asks for one and a banner holder exists. Because the native-ad flag is checked first, the
 * two ads never appear together.
 */
package app.cast.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import app.attribution.AdEventSource
import ads.init.PlayerType
import app.banner.BannerAdWithOptions
import ads.banner.check.BannerAdHolder
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import app.ads.AdCompositeState
import support.ViewFactoryLambda

/**
 * Content of the animated ad section of the cast screen.
 *
 * Inside a full-width column it shows either the native ad or, when a banner
 * holder is present, the banner ad, followed by a spacer whose height depends
 * on whether the native ad is shown.
 */
internal class AnimatedBannerContent(
    private val state: CastPageUiState,
    private val nativeAd: NativeAd?,
    private val castState: BannerAdHolder?,
    private val bannerView: Lazy<*>,
    private val timeoutMillis: Long,
    private val spacing: Int
) {

    /**
     * The suppression covers the cast of the remembered factory to a function that builds a
     * LargeNativeAd.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(Modifier.fillMaxWidth()) {
            if (state.showNativeAd) {
                // The factory is remembered without keys, so it is created once. The update binder
                // is rebuilt only when nativeAd changes, and mode 0 skips re-binding when the
                // view's tag already holds this ad.
                AndroidView(
                    factory = remember { ViewFactoryLambda(6) } as (Context) -> LargeNativeAd,
                    modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                    update = remember(nativeAd) { AdViewBinder(nativeAd, 0) }
                )
            } else if (state.showBannerAd) {
                val castBannerStateLocal = castState
                // With no banner holder nothing is drawn here, yet the spacer below still follows.
                if (castBannerStateLocal != null) {
                    // This is 1 when no composite ad state is active for the cast player and 0
                    // otherwise. It is passed as the banner's first argument.
                    val npresult = if (!AdCompositeState.isActive(PlayerType.CAST)) 1 else 0
                    BannerAdWithOptions(
                        npresult,
                        null,
                        castBannerStateLocal,
                        "BannerAd-cast",
                        AdEventSource.CAST_HOME_BANNER,
                        PlayerType.CAST,
                        timeoutMillis,
                        null,
                        null,
                        bannerView.value as BannerAdView
                    )
                }
            }
            // With the native ad shown, a spacing of 3 gives 12dp and a spacing of 0 gives 10dp.
            // Without the native ad the height is 0dp, even when a banner is shown.
            val tailDp = if (!state.showNativeAd) 0f else if (spacing > 0) 12f else 10f
            Spacer(Modifier.height(tailDp.dp))
        }
    }
}
