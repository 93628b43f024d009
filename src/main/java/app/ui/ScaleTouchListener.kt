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

                    MotionEvent.ACTION_UP -> {
                        view!!.animateScale(1.05f, 1f, 200, null)
                        // The click fires only when the release point falls within the view's
                        // left/right/top/bottom values.
                        if (view.left <= event.x.toInt() && event.x.toInt() <= view.right && view.top <= event.y.toInt() && event.y.toInt() <= view.bottom) {
                            view.performClick()
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so other touch handling still runs.
                false
            }

            else -> lj.a(view, event)
        }
    }
}
