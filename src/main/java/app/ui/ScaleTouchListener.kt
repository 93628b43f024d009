package app.ui

import android.view.MotionEvent
import android.view.View
import app.ui4.animateScale
import com.inmobi.media.lj

/**
 * Mode 0 scales the view up on press and back on release; any other mode hands the event to lj.a.
 */
class ScaleTouchListener(private val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        view!!.animateScale(1f, 1.05f, 200, null)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        view!!.animateScale(1.05f, 1f, 200, null)
                    }
                }
                // Returning false leaves the event unconsumed, so other touch handling still runs:
                // the view's own clicks on a release within it.
                false
            }

            else -> lj.a(view, event)
        }
    }
}
