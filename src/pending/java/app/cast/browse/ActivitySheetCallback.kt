/*
 * Mirrors the bottom sheet's state into MediaBrowseActivity. It updates uiState and the collapsed
 * flag and refreshes the sheet. On collapse it tears down the media grid and cast bar. On any
 * other state it stops the player and shows an ad when a player type is set.
 */
package app.cast.browse

import android.view.View
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ads2.AdConfig2

/** Handles BottomSheet state changes for the cast activity. */
class ActivitySheetCallback(private val activity: MediaBrowseActivity) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Slide progress is ignored.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Every state other than STATE_COLLAPSED, including dragging and settling, counts as not
        // collapsed.
        val isCollapsed = newState == BottomSheetBehavior.STATE_COLLAPSED
        // copy keeps every other field and replaces only isCollapsed.
        activity.uiState.value = activity.uiState.value.copy(isCollapsed = isCollapsed)
        activity.setCollapsedState(isCollapsed)
        activity.refreshSheet()
        if (isCollapsed) {
            // Teardown is skipped on a destroyed activity, but the grid fragment's refresh count
            // is still bumped if the fragment exists.
            if (!activity.isDestroyed) {
                activity.releaseMediaGrid()
                activity.hideCastBar()
            }
            val fragment = activity.findGridFragment()
            fragment?.bumpRefreshCount()
        } else {
            activity.playerController.stop()
            activity.playerType?.let { type ->
                AdConfig2.showAd(type)
            }
        }
    }
}
