/*
 * Acts only on screen-on broadcasts: kind 0 flushes TrackerRegistry when its screenOn flag is set,
 * and any other kind calls AdShowGate.dispatchPending.
 */
package app.ads2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ScreenOnReceiver(
    val kind: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                if (intent?.action != Intent.ACTION_SCREEN_ON) return
                // Does nothing while the app is backgrounded; onForeground does the flush then.
                if (TrackerRegistry.screenOn) TrackerRegistry.flushPending()
            }
            else -> {
                if (intent?.action != Intent.ACTION_SCREEN_ON) return
                AdShowGate.dispatchPending()
            }
        }
    }
}
