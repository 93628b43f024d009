/*
 * Syncs the activity with its bottom sheet. Each state change stores whether the sheet is
 * collapsed in uiState and through setSheetCollapsed, then lays out the mini player again.
 * Collapsing re-shows the overlay and bumps the visible fragment's resume count. Any other state
 * refreshes the mini player and calls AdConfig2 with the current player type.
 */
package app.cast2

import ads.init.AdConfig2
import ads.init.PlayerType
import android.view.View
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ActivitySheetCallback(val activity: MediaBrowseActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(
        bottomSheet: View, newState: Int
    ) {
        val isCollapsed = newState == BottomSheetBehavior.STATE_COLLAPSED
        activity.uiState.value = activity.uiState.value.copy(miniPlayCollapsed = isCollapsed)
        activity.setSheetCollapsed(isCollapsed)
        activity.updateMiniPlayLayout()
        if (isCollapsed) {
            // Skipped on a destroyed activity; hide runs before show on every collapse.
            if (!activity.isDestroyed) {
                activity.hideMiniPlayOverlay()
                activity.showMiniPlayOverlay()
            }
            val fragment: GridItemFragment<*>? = activity.currentFragment()
            if (fragment == null) return
            fragment.incrementResumeCount()
        } else {
            // When not collapsed, the mini player's fragment refreshes. The album's banner sessions
            // are released only if a player type is known.
            activity.miniPlayer().refreshFragment()
            val type: PlayerType? = activity.currentPlayerType()
            if (type == null) return
            AdConfig2.showAdForType(type)
        }
    }

    override fun onSlide(
        bottomSheet: View, slideOffset: Float
    ) {
        // no-op
    }
}
