package app.attribution

import androidx.core.os.bundleOf
import app.analytics.DurationBuckets
import app.analytics.LaunchStats
import app.analytics.PaywallGroupCache
import app.ui4.Logger2
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.dalvevan.lg.remote.app.LGApplication
import util.PreferenceStore as Prefs

/**
 * Minimal piece of the attribution listener (the fuller Java copy waits in src/pending/java for
 * its campaign report): puts a user with a campaign in a paywall group and sends the attribution
 * statistics (Adjust 5 sends no raw JSON response, so the deeplink and reattribution events of the
 * older SDK are not sent).
 */
class AdjustAttributionListener(val application: LGApplication) : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        Logger2.log("AdjustManager", "attribution=$attribution")
        // A paywall group is only looked up or created for a non-null campaign.
        attribution.campaign?.let { PaywallGroupCache(PreferenceStore(Prefs(application, "LG_STATUS_SP"))).fetchGroup(it) }
        LaunchStats.trackEvent("attribution_change_listener_campaign", bundleOf("source" to attribution.campaign))
        LaunchStats.trackEvent("attribution_change_listener_adgroup", bundleOf("source" to attribution.adgroup))
        LaunchStats.trackEvent("attribution_change_listener_network", bundleOf("source" to attribution.network))
        LaunchStats.trackEvent("attribution_change_listener_creative", bundleOf("source" to attribution.creative))
        val elapsedMs = System.currentTimeMillis() - LGApplication.getInstance().startTime
        LaunchStats.trackEvent("acquire_attribution_change_listener_time", bundleOf("source" to DurationBuckets.durationBucket(elapsedMs)))
        if (0 <= elapsedMs && elapsedMs < 8001) {
            LaunchStats.trackEvent("acquire_attribution_change_listener_time", bundleOf("source" to "0<x<=8"))
        }
    }
}
