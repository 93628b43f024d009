package dramerex

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Minimal piece of the ads SDK's deeplink hook (a renamed internal of the Google Mobile Ads SDK,
 * which is not served): keeps the last deeplink an activity was opened with.
 */
object AdsDeeplinkHandler {
    @Volatile
    var lastDeeplink: Uri? = null

    @JvmStatic
    fun handle(activity: Activity, intent: Intent?) {
        intent?.data?.let { lastDeeplink = it }
    }
}
