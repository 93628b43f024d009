package ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Minimal piece (owned by the ads work): a screen turned back on counts as a return from the background for the interstitial gate. */
class InterstitialScreenOnReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_SCREEN_ON) InterstitialGate.wasInBackground = true
    }
}
