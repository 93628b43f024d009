package app.banner

import app.ads3.BannerSession
import ads.init.AdLayout as BannerPlacement
import ads.init.PlayerType
import ads.init.ListenerRegistry as TrackerRegistry
import android.app.Activity
import app.analytics.AdPlacement.AdFormat as AdEventSourceType
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import androidx.compose.runtime.MutableLongState

/**
 * Update callback of the banner's AndroidView. It loads the ad into the view, but only
 * when the revenue value differs from the one recorded in [impressionTracker].
 */
class BannerImpressionCallback(
    private val placement: PlayerType?,
    private val impressionRevenue: Long,
    private val adController: BannerSession,
    private val adTag: String,
    private val adFormat: AdEventSourceType,
    private val isLoggedIn: Boolean?,
    private val bannerPlacement: BannerPlacement?,
    private val impressionTracker: MutableLongState
) : (BannerAdView) -> Unit {
    /**
     * Runs on every update pass of the AndroidView, so it may run many times with the same inputs.
     */
    override fun invoke(adViewWrapper: BannerAdView) {
        // Skip placements that TrackerRegistry does not allow
        if (placement != null && !TrackerRegistry.isAllowedWhenEnabled(placement)) return
        // Load only once per revenue value
        val lastRevenue = impressionTracker.longValue
        if (impressionRevenue == lastRevenue) return
        // The revenue is recorded before loading, so a repeated update with the same value returns
        // at the check above instead of loading again.
        impressionTracker.longValue = impressionRevenue
        // The view's context must be an Activity; any other context throws ClassCastException
        // here.
        adViewWrapper.loadBanner(
            activity = adViewWrapper.context as Activity,
            adController = adController,
            adUnitId = adTag,
            requestId = "ad_impression_revenue_other_banner",
            adFormat = adFormat,
            collapsibleEdge = isLoggedIn,
            force = false,
            adLayout = bannerPlacement,
            allowedPlayers = placement,
        )
    }
}
