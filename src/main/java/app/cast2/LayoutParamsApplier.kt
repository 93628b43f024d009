/*
 * A Runnable that assigns saved margin params to a ConstraintLayout, so that a timer thread can
 * post the change to the view.
 */
package app.cast2

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

class LayoutParamsApplier(
    private val layout: ConstraintLayout,
    private val params: ViewGroup.MarginLayoutParams,
) : Runnable {
    override fun run() {
        layout.layoutParams = params
    }
}
