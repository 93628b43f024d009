package ads.init

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Schedules promotion requests when the screen turns on. */
class ScreenOnReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent?.action == Intent.ACTION_SCREEN_ON) {
            PromoManager.showEnabledTypes()
        }
    }
}
