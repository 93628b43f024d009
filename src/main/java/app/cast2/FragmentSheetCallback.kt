/*
 * Mirrors a CastFragment's bottom sheet state into its sheetCollapsed value, then asks the
 * fragment to update its mini player.
 */
package app.cast2

import android.view.View
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class FragmentSheetCallback(val fragment: CastFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(
        bottomSheet: View, newState: Int
    ) {
        // Callbacks can arrive after the fragment is detached, and then nothing is updated.
        if (!fragment.isAdded) return
        fragment.sheetCollapsed.value = newState == BottomSheetBehavior.STATE_COLLAPSED
        fragment.updateMiniPlayState()
    }

    override fun onSlide(
        bottomSheet: View, slideOffset: Float
    ) {
        // no-op
    }
}
