/*
 * Wraps BannerAd in two composables. BannerAdWithOptions returns without composing anything when
 * hidden is non-zero and otherwise forwards every argument unchanged. BannerAdSetting fixes the
 * settings-screen tag, format and PlayerType.SETTING, and derives hidden from
 * TrackerRegistry.isTypeAllowed.
 */
package app.banner

import app.ads3.BannerSession
import ads.init.AdLayout as BannerPlacement
import ads.init.PlayerType
import ads.init.ListenerRegistry as TrackerRegistry
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.analytics.AdPlacement.AdFormat as AdEventSourceType
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

/** Shows the banner unless [hidden] is non-zero. */
@Composable
fun BannerAdWithOptions(
    hidden: Int,
    modifier: Modifier = Modifier,
    adController: BannerSession,
    adTag: String,
    adFormat: AdEventSourceType,
    placement: PlayerType,
    impressionRevenue: Long,
    isLoggedIn: Boolean? = null,
    bannerAdPlacement: BannerPlacement? = null,
    newInstance: BannerAdView,
) {
    // Any non-zero value hides the banner, negative values included; in that case no AndroidView
    // is composed, so nothing is created or loaded.
    if (hidden != 0) return
    BannerAd(
        modifier = modifier,
        adController = adController,
        adTag = adTag,
        adFormat = adFormat,
        isLoggedIn = isLoggedIn,
        impressionRevenue = impressionRevenue,
        placement = placement,
        bannerAdPlacement = bannerAdPlacement,
        newInstance = newInstance,
    )
}

/** Banner of the settings screen. */
@Composable
fun BannerAdSetting(
    modifier: Modifier,
    adController: BannerSession,
    impressionRevenue: Long,
    newInstance: BannerAdView,
) {
    // Maps an allowed type to 0 and a disallowed one to 1. A null isLoggedIn reaches loadBanner as
    // a null collapsibleEdge, and bannerAdPlacement keeps its null default.
    BannerAdWithOptions(
        hidden = if (TrackerRegistry.isTypeAllowed(PlayerType.SETTING)) 0 else 1,
        modifier = modifier,
        adController = adController,
        adTag = "BannerAd-setting",
        adFormat = AdEventSourceType.SETTING_BANNER,
        placement = PlayerType.SETTING,
        impressionRevenue = impressionRevenue,
        isLoggedIn = null,
        newInstance = newInstance,
    )
}
