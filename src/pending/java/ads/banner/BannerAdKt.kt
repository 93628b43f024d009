/*
 * Hosts a caller-supplied BannerAdView in Compose through AndroidView. The slot fills the width,
 * and its minimum height is the larger of a dimension resource and the adaptive banner height for
 * the screen width. Every update runs a BannerImpressionTracker, which is rebuilt whenever an ad
 * argument changes. A remembered revenue store is shared across those rebuilds, so each new
 * tracker can compare against the revenue of the last load.
 */
package ads.banner



import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.fillMaxWidth
import ads.banner2.AdSizes
import ads.init.AdLayout
import ads.init.PlayerType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ads3.BannerSession
import app.analytics.AdPlacement
import app.remote.state.DimenHelper
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import locals.DensityLocal
import unit.Dp

@Composable
fun showBannerAd(
    modifier: Modifier,
    adController: BannerSession,
    label: String,
    adType: AdPlacement.AdFormat,
    forceReload: Boolean?,
    lastRevenue: Long,
    placement: PlayerType?,
    bannerSize: AdLayout?,
    bannerAdView: BannerAdView,
) {
    // Created once with -1L and kept for the life of the composition; the first update with
    // lastRevenue 0 sees 0 ≠ -1 and loads an ad.
    val revenueStore = remember { androidx.compose.runtime.OooOO0O_2.OooO00o(-1L) }
    val context = LocalContext.current
    // Reading the local density ties this slot to density changes.
    DensityLocal.localDensity.current
    // The factory returns the given view instead of creating one, and onReset does nothing, so the
    // same view instance is hosted for as long as the slot lives.
    AndroidView(
        modifier = androidx.compose.ui.OooO0Oo_2.OooO00o(
            modifier.fillMaxWidth(1.0f).heightIn(androidx.compose.ui.unit.Dp(// The slot is at least as tall as the adaptive banner for the screen width.
                maxOf(
                    Dp(DimenHelper.dimen(R.dimen.banner_ad_slot_height)),
                    Dp(
                        AdSizes
                            .forWidth(context, (context.resources.displayMetrics.widthPixels.toFloat() / context.resources.displayMetrics.density).toInt(), 0)
                            .height
                    )
                ).value), androidx.compose.ui.unit.Dp(Float.NaN))
        ),
        factory = { bannerAdView },
        onReset = {},
        update = remember(placement, lastRevenue, adController, label, adType, forceReload, bannerSize) {
            // The keys cover every tracker argument except the remembered revenueStore, so any
            // changed argument yields a new tracker instance for AndroidView's update.
            BannerImpressionTracker(
                placement = placement,
                lastRevenue = lastRevenue,
                adController = adController,
                label = label,
                slotType = adType,
                forceReload = forceReload,
                bannerSize = bannerSize,
                revenueStore = revenueStore,
            )
        }
    )
}
