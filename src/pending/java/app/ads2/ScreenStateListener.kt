/*
 * Keeps TrackerRegistry.screenOn in step with app foreground state, flushing pending types on
 * return and calling showAd for each tracked type on leaving.
 */
package app.ads2

import app.ui5.ActivityTracker

class ScreenStateListener : ActivityTracker.ForegroundListener {
    override fun onForeground() {
        TrackerRegistry.screenOn = true
        TrackerRegistry.flushPending()
    }

    override fun onBackground() {
        TrackerRegistry.screenOn = false
        // The set is copied under its own lock so that showAd runs without holding it.
        val tracked = synchronized(TrackerRegistry.pendingTypes) {
                    TrackerRegistry.pendingTypes.toList()
                }
        tracked.forEach { AdConfig2.showAd(it) }
        TrackerRegistry.runScreenCallbacks()
    }
}
