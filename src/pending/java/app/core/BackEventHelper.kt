/*
 * Exposes a BackEvent's frame time in milliseconds as a static method.
 */
package app.core

import android.window.BackEvent

object BackEventHelper {
    @JvmStatic
    fun getFrameTime(backEvent: BackEvent): Long = backEvent.frameTimeMillis
}
