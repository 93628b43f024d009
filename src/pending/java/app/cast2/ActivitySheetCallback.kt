package app.cast2

import android.view.View
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ActivitySheetCallback(val activity: MediaBrowseActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(
        bottomSheet: View, newState: Int
    ) {
        // Every state other than collapsed counts as not collapsed, including dragging, settling
        // and hidden.
        val isCollapsed = newState == BottomSheetBehavior.STATE_COLLAPSED
        activity.uiState.value = activity.uiState.value.copy(isSheetCollapsed = isCollapsed)
        activity.setSheetCollapsed(isCollapsed)
        activity.updateSheetState()
        if (isCollapsed) {
            // The overlay is hidden and then shown again, but not once the activity is destroyed.
            if (!activity.isDestroyed) {
                activity.hideMiniPlayOverlay()
                activity.showMiniPlayOverlay()
            }
            val fragment: GridItemFragment<*>? = activity.currentFragment()
            if (fragment == null) return
            fragment.incrementResumeCount()
        } else {
            // When not collapsed, the mini player is reset. An ad is shown only if a player type
            // is known.
            activity.miniPlayer().reset()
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
