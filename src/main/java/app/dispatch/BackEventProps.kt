/*
 * Static accessors that let Java callers read a platform BackEvent's progress, swipe edge and
 * touch coordinates through plain function calls.
 */
package app.dispatch

import android.window.BackEvent

object BackEventProps {
    @JvmStatic
    fun getBackProgress(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    @JvmStatic
    fun getSwipeEdge(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    @JvmStatic
    fun getTouchX(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    @JvmStatic
    fun getTouchY(backEvent: BackEvent): Float {
        return backEvent.touchY
    }
}
