package ads.init

import app.ui5.ActivityTracker

class NativeAdListener : ActivityTracker.ForegroundListener {
    /**
     * Going to the background is ignored; only the return to the foreground calls
     * PromoManager.showEnabledTypes.
     */
    override fun onBackground() {}

    override fun onForeground() {
        PromoManager.showEnabledTypes()
    }
}
