package app.banner

import ads.banner.check.BannerAdHolder
import app.ads2.BannerPlacement
import ads.init.PlayerType
import app.ads2.TrackerRegistry
import android.app.Activity
import attribution.AdEvents.AdEventSourceType
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import tracking.ImpressionTracker

/**
 * Update callback of the banner's AndroidView. It loads the ad into the view, but only
 * when the revenue value differs from the one recorded in [ImpressionTracker].
 */
class BannerImpressionCallback(
    private val placement: PlayerType?,
    private val impressionRevenue: Long,
    private val adController: BannerAdHolder,
    private val adTag: String,
    private val adFormat: AdEventSourceType,
    private val isLoggedIn: Boolean?,
    private val bannerPlacement: BannerPlacement?,
    private val impressionTracker: ImpressionTracker
) : (BannerAdView) -> Unit {
    /**
     * Runs on every update pass of the AndroidView, so it may run many times with the same inputs.
     */
    override fun invoke(adViewWrapper: BannerAdView) {
        // Skip placements that TrackerRegistry does not allow
        if (placement != null && !TrackerRegistry.canSend(placement)) return
        // Load only once per revenue value
        val lastRevenue = impressionTracker.lastRevenue
        if (impressionRevenue == lastRevenue) return
        // The revenue is recorded before loading, so a repeated update with the same value returns
        // at the check above instead of loading again.
        impressionTracker.recordRevenue(impressionRevenue)
        // The view's context must be an Activity; any other context throws ClassCastException
        // here.
        adViewWrapper.loadAd(
            activity = adViewWrapper.context as Activity,
            adController = adController,
            adUnitId = adTag,
            event = "ad_impression_revenue_other_banner",
            type = adFormat,
            isLoggedIn = isLoggedIn,
            isNative = false,
            bannerPlacement = bannerPlacement,
            playerType = placement,
        )
    }
}
