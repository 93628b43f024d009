/*
 * Decides whether a banner slot is composed and hands its arguments on to app.banner.BannerAd. The
 * setting-screen entry point turns the registry's SETTING allowance into the hidden flag, fixes
 * the label, format and placement, and then goes through showSizedBannerAd.
 */
@file:JvmName("BannerAdSettingKt")

package ads.banner

import ads.init.AdLayout
import ads.init.ListenerRegistry
import ads.init.PlayerType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads3.BannerSession
import app.analytics.AdPlacement
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

@Composable
fun showSizedBannerAd(
    hidden: Int,
    modifier: Modifier = Modifier,
    adController: BannerSession,
    label: String,
    adType: AdPlacement.AdFormat,
    placement: PlayerType,
    lastRevenue: Long,
    forceReload: Boolean? = null,
    bannerSize: AdLayout? = null,
    bannerAdView: BannerAdView,
) {
    // A non-zero flag leaves the banner out entirely.
    if (hidden != 0) return

    // The built app.banner.BannerAd is this slot's body (ads.banner.BannerAdKt waits as its twin).
    app.banner.BannerAd(
        modifier,
        adController,
        label,
        adType,
        forceReload,
        lastRevenue,
        placement,
        bannerSize,
        bannerAdView,
    )
}

@Composable
fun showSettingBannerAd(
    modifier: Modifier.Companion,
    adController: BannerSession,
    lastRevenue: Long,
    bannerAdView: BannerAdView,
) {
    // The flag is 0 only when SETTING is allowed, and a disallowed type gives 1, so nothing is
    // composed; bannerSize keeps its null default.
    showSizedBannerAd(
        hidden = if (ListenerRegistry.isTypeAllowed(PlayerType.SETTING)) 0 else 1,
        modifier = modifier,
        adController = adController,
        label = "BannerAd-setting",
        adType = AdPlacement.AdFormat.SETTING_BANNER,
        placement = PlayerType.SETTING,
        lastRevenue = lastRevenue,
        forceReload = null,
        bannerAdView = bannerAdView,
    )
}
