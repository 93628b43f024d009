package ads

import app.ui5.ActivityTracker

/** Minimal piece (owned by the ads work): marks the interstitial gate when the app goes to the background. */
class InterstitialStateListener : ActivityTracker.ForegroundListener {
    override fun onForeground() {}

    override fun onBackground() { InterstitialGate.wasInBackground = true }
}
