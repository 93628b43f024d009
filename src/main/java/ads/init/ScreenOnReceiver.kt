package ads.init

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Minimal piece (owned by the ads work; the fuller copy, which asks the promotions to show, waits
 * in src/pending/java): counts the screen-on broadcasts it is registered for.
 */
class ScreenOnReceiver : BroadcastReceiver() {
    var screenOnCount = 0

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent?.action == Intent.ACTION_SCREEN_ON) screenOnCount++
    }
}
