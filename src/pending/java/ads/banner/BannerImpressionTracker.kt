/*
 * Serves as the AndroidView update callback for a banner slot. It loads an ad into the view only
 * when the placement is null or allowed by the registry, and only when the incoming revenue
 * differs from the stored one. The new revenue is stored before loading, so later updates carrying
 * the same value do not reload.
 */
package ads.banner

import android.app.Activity
import ads.init.AdLayout
import ads.init.ListenerRegistry
import ads.init.PlayerType
import app.ads3.BannerSession
import app.analytics.AdPlacement
import app.functions2.RevenueTracker
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

/**
 * Implements a function type so an instance can be passed directly as AndroidView's update.
 */
class BannerImpressionTracker(
    val placement: PlayerType?,
    val lastRevenue: Long,
    val adController: BannerSession,
    val label: String,
    val slotType: AdPlacement.AdFormat,
    val forceReload: Boolean?,
    val bannerSize: AdLayout?,
    val revenueStore: RevenueTracker,
) : (BannerAdView) -> Unit {
    override fun invoke(view: BannerAdView) {
        val bannerView = view
        // A null placement skips the registry check and goes straight on to the revenue
        // comparison.
        if (placement != null && !ListenerRegistry.isAllowedWhenEnabled(placement)) {
        } else {
            val currentRevenue = revenueStore.getLongValue()

            // For example, stored -1 with lastRevenue 500 loads an ad and stores 500; a later
            // update still at 500 loads nothing.
            if (lastRevenue != currentRevenue) {
                revenueStore.setLongValue(lastRevenue)
                bannerView.loadAd(
                    activity = bannerView.context as Activity,
                    adManage = adController,
                    id = label,
                    sourceAction = "ad_impression_revenue_other_banner",
                    adType = slotType,
                    forceNewInstance = forceReload,
                    isCollapsible = false,
                    bannerSize = bannerSize,
                    placement = placement,
                )
            }
        }
    }
}
