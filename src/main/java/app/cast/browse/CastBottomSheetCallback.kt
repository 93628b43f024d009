/*
 * Mirrors bottom sheet state into CastFragment: on each state change while the fragment is added,
 * it records whether the sheet is collapsed, then refreshes the mini play state.
 */
package app.cast.browse

import android.view.View
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CastBottomSheetCallback(
    val fragment: CastFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (!fragment.isAdded) return
        fragment.sheetCollapsed.value = newState == BottomSheetBehavior.STATE_COLLAPSED
        fragment.updateMiniPlayState()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
