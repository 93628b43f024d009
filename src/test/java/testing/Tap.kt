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
    touch(view, at[0] + view.width / 2f, at[1] + view.height / 2f)
    // The view posts its click, then lets go of its press; both run now (with the frames that a
    // held frame's barrier waits for), so the next touch finds the view at rest, as a finger does.
    untilNextFrames("$view let go") { !view.isPressed }
}

/** Taps the Compose node that shows [text] on [view]'s screens, at its centre where it is drawn. */
fun tap(view: View, text: String) {
    val centre = ComposeNodes(view).find(text).boundsInWindow.center
    touch(view, centre.x, centre.y)
}

/** A touch down and up at ([x], [y]) of [view]'s window, given to its root; then the main looper runs. */
private fun touch(view: View, x: Float, y: Float) {
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}
