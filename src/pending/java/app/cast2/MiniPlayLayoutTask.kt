/*
 * A Runnable that either refreshes the mini player or repositions its tap area, chosen by an
 * integer action code.
 */
package app.cast2

import android.view.View
import android.view.ViewGroup
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.google.android.gms.internal.measurement.Ooooooo_2

class MiniPlayLayoutTask(private val view: MiniPlayView, private val action: Int) : Runnable {

    override fun run() {
        // Action 0 refreshes. Any other value, not just 1, runs the margin branch.
        when (action) {
            0 ->  {
                view.refresh()
            }
            else -> {
                // Place the tap area 15dp above the mini player; when the mini player is hidden, add the sheet's extra peek height.
                val flTap = view.binding.flTap
                val layoutParams = flTap.layoutParams as ViewGroup.MarginLayoutParams
                val clMiniPlayContainer = view.binding.clMiniPlayContainer
                val i: Int = if (clMiniPlayContainer.getVisibility() == View.VISIBLE) {
                    val context = LGApplication.appContext()
                    // getIdentifier returns 0 when dp_15 is missing, which selects
                    // Ooooooo_2.OooOO0(15, 1) instead of the resource. toInt truncates the float
                    // dimension.
                    val identifier = context.getResources().getIdentifier("${context.packageName}:dimen/dp_15", "dimen", null)
                    (if (identifier == 0) Ooooooo_2.OooOO0(15, 1) else context.getResources().getDimension(identifier)).toInt()
                } else {
                    // Example: a peekHeight of 200 with a basePeekHeight of 120 gives 80. With
                    // dp_15 at 45px, the bottom margin comes to 125.
                    val peekOffset = view.bottomSheetBehavior.peekHeight - view.basePeekHeight
                    val context = LGApplication.appContext()
                    val identifier = context.getResources().getIdentifier("${context.packageName}:dimen/dp_15", "dimen", null)
                    (if (identifier == 0) Ooooooo_2.OooOO0(15, 1) else context.getResources().getDimension(identifier)).toInt() + peekOffset
                }
                layoutParams.bottomMargin = i
                // Reassigning the params makes the view request a new layout with the new margin.
                flTap.setLayoutParams(layoutParams)
            }
        }
    }
}
