package ads.init

import android.app.Activity

/**
 * Minimal piece of the app-open ad launcher (owned by the ads work): the splash asks it for an
 * app-open ad and hears whether one is ready. The Google Mobile Ads SDK is not served, so no ad
 * is ever ready: the callback hears false, and the splash goes on when its timer ends.
 */
object ConsentLauncher {
    enum class RequestPriority { DEFAULT, HIGH }

    @JvmStatic
    fun launch(priority: RequestPriority, callback: (Boolean) -> Unit) {
        callback(false)
    }

    object LaunchDispatcher {
        /** Shows the ready ad, then runs [after]; with no ad, [after] runs at once. */
        @JvmStatic
        fun launch(activity: Activity, priority: RequestPriority, after: () -> Unit) {
            after()
        }
    }
}
