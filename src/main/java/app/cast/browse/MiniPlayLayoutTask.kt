/*
 * Runnable that either refreshes the mini-play view's fragment, in mode 0, or for any other mode
 * recomputes the bottom margin of the flTap area. The margin depends on whether the mini-play
 * container is visible and on the bottom sheet's current peek height.
 */
package app.cast.browse

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import android.util.TypedValue

/** Runnable for mini-play layout updates. */
class MiniPlayLayoutTask(private val view: MiniPlayView, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> view.refreshFragment()
            else -> {
                val tap = view.binding.flTap
                val params = tap.layoutParams as ViewGroup.MarginLayoutParams
                val desiredGapPx = if (view.binding.clMiniPlayContainer.visibility == View.VISIBLE) {
                    gapDimension()
                } else {
                    val behavior = view.bottomSheetBehavior
                    val peekHeight = behavior.peekHeight
                    // With the container hidden, the gap grows by how far the peek height exceeds
                    // basePeekHeight. For example, peek 300 px, base 200 px and gap 45 px give 145
                    // px.
                    peekHeight - view.basePeekHeight + gapDimension()
                }
                params.bottomMargin = desiredGapPx
                // Reassigning layoutParams requests a new layout; mutating bottomMargin alone
                // would not.
                tap.layoutParams = params
            }
        }
    }

    /** Resolves dimen/dp_15 by name, falling back to a converted value of 15 when it is missing. */
    private fun gapDimension(): Int {
        val context: Context = LGApplication.instance
        // The lookup is by name at run time, so getIdentifier returns 0 when no such dimen exists.
        val identifier = context.resources.getIdentifier(context.packageName + ":dimen/dp_15", "dimen", null)
        // toInt truncates the pixel value. For example, 15 dp at density 2.625 is 39.375 px, which
        // becomes 39.
        return (if (identifier == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics) else context.resources.getDimension(identifier)).toInt()
    }
}
