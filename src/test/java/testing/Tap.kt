package testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf

/**
 * Taps [view] where it is drawn, as a finger does: once a frame has laid it out, a touch down and up
 * at its centre go to its window's root, and whatever view is drawn there takes them. Fails when the
 * view is never shown with a size.
 */
fun tap(view: View) {
    untilNextFrames("$view drawn") { view.isShown && view.width > 0 && view.height > 0 }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    // The view posts its click, then lets go of its press; both run now (with the frames that a
    // held frame's barrier waits for), so the next touch finds the view at rest, as a finger does.
    shadowOf(Looper.getMainLooper()).idle()
    untilNextFrames("$view let go") { !view.isPressed }
}
