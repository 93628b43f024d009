/*
 * Lets a subclass show a bottom sheet at a height it chooses. The final onCreateDialog builds a
 * BottomSheetDialog. Once the dialog starts, onStart clears the sheet's background and removes the
 * dim behind it, except for ConnectDialog. It then sizes the sheet to getSheetHeight() and opens
 * it fully expanded.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import app.connect.ConnectDialog
import com.dalvevan.lg.remote.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Theme 0 lets BottomSheetDialog resolve its theme from the context's
        // bottomSheetDialogTheme attribute.
        val dialog = BottomSheetDialog(requireContext(), 0)
        // Edge-to-edge follows the theme's enableEdgeToEdge attribute and stays off when the theme
        // does not set it: BottomSheetDialog's constructor reads that attribute itself
        // (getEdgeToEdgeEnabled), as it has no setter.
        return dialog
    }

    final override fun onStart() {
        super.onStart()
        // The cast holds because the final onCreateDialog always builds a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        val window = dialog.window
        val bottomSheet = window?.findViewById<View?>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        if (this !is ConnectDialog) dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val behavior = dialog.delegate?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            it.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                this.height = getSheetHeight()
            }
            BottomSheetBehavior.from(it)
        }
        if (behavior != null) {
            // peekHeight needs real pixels, so MATCH_PARENT (-1) is replaced by the full display
            // height with system bars included, for example 2400 on a 1080x2400 screen; a fixed
            // height such as 600 is used as it is.
            val height = when (getSheetHeight()) {
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    val displayMetrics = DisplayMetrics()
                    (requireContext().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
                        displayMetrics
                    )
                    displayMetrics.heightPixels
                }

                else -> getSheetHeight()
            }
            behavior.peekHeight = height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    /**
     * Sheet height in pixels, or MATCH_PARENT; onStart reads it up to three times, so it should
     * give the same value on each call.
     */
    abstract fun getSheetHeight(): Int
}
