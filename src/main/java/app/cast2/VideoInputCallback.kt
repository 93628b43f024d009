/*
 * Keyboard listener for the web browse screen. When the keyboard appears, it logs a
 * web_video_input event to analytics, the test logger and Logger2, then enters search mode. When
 * the keyboard hides, it leaves search mode.
 */
package app.cast2

import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import app.ui4.KeyboardVisibilityDetector
import app.ui4.Logger2
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

class VideoInputCallback(private val activity: WebBrowseActivity) : KeyboardVisibilityDetector.KeyboardListener {
    override fun onKeyboardShown() {
        AnalyticsManager.logEvent("web_video_input", null)
        TestEventLogger.logEvent(null, "web_video_input")
        Logger2.log("statstics","web_video_input" +":" + null)
        activity.updateSearchMode(true)
    }

    override fun onKeyboardHidden() {
        activity.updateSearchMode(false)
    }
}
