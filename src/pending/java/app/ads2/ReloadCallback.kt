/*
 * Dispatches AdShowGate's pending work on each foreground return; background events are ignored.
 */
package app.ads2

import app.ui5.ActivityTracker

class ReloadCallback : ActivityTracker.ForegroundListener {

    override fun onForeground() {
        AdShowGate.dispatchPending()
    }

    override fun onBackground() = Unit
}
