package app.bridge

import android.net.Uri
import androidx.core.os.bundleOf
import app.analytics.DurationBuckets
import app.analytics.LaunchStats
import app.ui4.Logger2
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.dalvevan.lg.remote.app.LGApplication

/**
 * Minimal piece of the minifier-merged SDK callback class (the fuller copy waits in
 * src/pending/java): type 6 is Adjust's deferred-deeplink listener.
 */
class SdkCallbacks(val type: Int) : OnDeferredDeeplinkResponseListener {

    override fun launchReceivedDeeplink(intent: Uri?): Boolean {
        Logger2.log("AdjustManager", "Deferred deep link callback called!")
        Logger2.log("AdjustManager", "intent.data=$intent")
        DurationBuckets.prefs.putBoolean("KEY_DEFERRED_DEEPLINK_GOT", true)
        LaunchStats.trackEvent("adjust_deferred_deeplink_url", bundleOf("source" to intent?.toString()))
        // Reports how long after app start the deferred deep link arrived.
        val elapsed = System.currentTimeMillis() - LGApplication.getInstance().startTime
        LaunchStats.trackEvent("acquire_adjust_deferred_deeplink_time", bundleOf("source" to DurationBuckets.durationBucket(elapsed)))
        // The extra event covers 0 to 8000 ms inclusive.
        if (0L <= elapsed && elapsed < 8001L) {
            LaunchStats.trackEvent("acquire_adjust_deferred_deeplink_time", bundleOf("source" to "0<x<=8"))
        }
        // Returning false tells Adjust not to open the deferred deep link itself.
        return false
    }
}
