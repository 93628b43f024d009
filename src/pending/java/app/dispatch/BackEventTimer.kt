/*
 * Static accessor that lets Java callers read a BackEvent's frame time in milliseconds.
 */
package app.dispatch

import android.window.BackEvent

object BackEventTimer {
    @JvmStatic
    fun getFrameTimeMillis(backEvent: BackEvent): Long {
        return backEvent.frameTimeMillis
    }
}
