/*
 * Hosts a caller-supplied banner view in an AndroidView and hands ad loading to a
 * BannerImpressionCallback, which serves as the update lambda. The slot is sized to the larger of
 * a dimension resource and the anchored adaptive banner height for the current screen width. A
 * remembered long state, starting at -1, is shared with the callback so it can compare each
 * revenue value with the last one it loaded. The view's release() is called when the AndroidView
 * releases it.
 */
package app.banner

import app.ads3.BannerSession
import ads.init.AdLayout as BannerPlacement
import ads.init.PlayerType
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics.AdPlacement.AdFormat as AdEventSourceType
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

/**
 * isLoggedIn, placement and bannerAdPlacement may be null; they are passed on to the callback
 * unchanged.
 */
@Composable
fun BannerAd(
    modifier: Modifier,
    adController: BannerSession,
    adTag: String,
    adFormat: AdEventSourceType,
    isLoggedIn: Boolean?,
    impressionRevenue: Long,
    placement: PlayerType?,
    bannerAdPlacement: BannerPlacement?,
    newInstance: BannerAdView,
) {
    // The state is remembered across recompositions, so the last loaded revenue survives when the
    // callback is rebuilt. Starting at -1 means the first update loads for any other revenue,
    // while a first revenue of -1 loads nothing.
    val impressionTracker: MutableLongState = remember { mutableLongStateOf(-1L) }
    val context = LocalContext.current
    val slotHeightDp = dimensionResource(R.dimen.banner_ad_slot_height)
    LocalDensity.current // read only; the value is not used
    // Converts the pixel width to dp and truncates it, e.g. 1080 px at density 2.625 gives 411.43,
    // which becomes 411 dp.
    val screenWidthDp =
        (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()
    val adaptiveHeightDp = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidthDp).height.dp
    // The slot is at least as high as the adaptive banner for the screen width
    val bannerHeightDp = slotHeightDp.coerceAtLeast(adaptiveHeightDp)

    // The caller supplies the view; update loads the ad into it.
    AndroidView(
        factory = { newInstance },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = bannerHeightDp),
        onRelease = {
            it.release()
        },
        update = remember(
            placement,
            impressionRevenue, adController, adTag, adFormat, isLoggedIn,
            bannerAdPlacement
        ) {
            // Keyed on every input, so the same callback instance is reused until one of them
            // changes; a rebuilt instance still shares impressionTracker.
            BannerImpressionCallback(
                placement = placement,
                impressionRevenue = impressionRevenue,
                adController = adController,
                adTag = adTag,
                adFormat = adFormat,
                isLoggedIn = isLoggedIn,
                bannerPlacement = bannerAdPlacement,
                impressionTracker = impressionTracker
            )
        },
    )
}
