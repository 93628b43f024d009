/*
 * Ties the web browse activity's bottom sheet to its other views. As the sheet slides, the native
 * container is pushed down by the same fraction of its own height. State changes fade the ad
 * container and log analytics for player transitions. While the activity's miniPlayEnabled flag is
 * false, a collapse or expand only sets the flag and logs nothing.
 */
package app.cast2

import android.view.View
import android.view.ViewGroup
import app.ui4.Logger2
import app.ui4.animateFade
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

class WebBrowseBottomSheetCallback(val activity: WebBrowseActivity) : BottomSheetBehavior.BottomSheetCallback() {
    
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val nativeContainer = activity.binding.bottomNative
        // A slideOffset of 0.5 with a 120 px container gives 60, so the bottom margin becomes -60
        // and half the container sits below its normal edge.
        val height = (nativeContainer.height * slideOffset).toInt()

        val layoutParams = nativeContainer.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = -height
        nativeContainer.layoutParams = layoutParams
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val tabIndex = WebBrowseActivity.DEFAULT_TAB_INDEX
        // Only STATE_COLLAPSED passes true. Dragging, settling and other states pass false and
        // match no branch below.
        activity.binding.adContainer.animateFade(newState == BottomSheetBehavior.STATE_COLLAPSED)
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                if (activity.miniPlayEnabled) {
                    AnalyticsManager.logEvent("casting_web_player_up_to_down", null)
                    TestEventLogger.logEvent(null, "casting_web_player_up_to_down")
                    Logger2.log("statstics", "casting_web_player_up_to_down:null")
                } else {
                    activity.miniPlayEnabled = true
                }
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (activity.miniPlayEnabled) {
                    AnalyticsManager.logEvent("casting_web_mini_player_down_to_up", null)
                    TestEventLogger.logEvent(null, "casting_web_mini_player_down_to_up")
                    Logger2.log("statstics", "casting_web_mini_player_down_to_up:null")
                } else {
                    activity.miniPlayEnabled = true
                }
            }
        }
    }
}
