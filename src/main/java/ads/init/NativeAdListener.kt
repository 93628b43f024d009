package ads.init

import app.ui5.ActivityTracker

/**
 * Minimal piece (owned by the ads work; a copy of that name waits in src/pending/java): the
 * foreground listener the Application registers for the native-ad promotions; it records whether
 * the app is in the foreground.
 */
class NativeAdListener : ActivityTracker.ForegroundListener {
    @Volatile
    var foreground = false

    override fun onForeground() { foreground = true }

    override fun onBackground() { foreground = false }
}
