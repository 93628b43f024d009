package app.mirror.ui

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.adjust.sdk.OooOoO_2
import com.dalvevan.lg.remote.receiver.roku.RokuUiTask
import com.dalvevan.webmirror.MirrorUiTask
import lifecycle.ActivityStack

/**
 * Runs UI work on the top activity when it is a [FragmentActivity], otherwise on the Compose view.
 */
object ActivityUiHelper {
    /** Compose view used when the top activity is not a [FragmentActivity]. */
    @JvmField
    var composeView: ComposeView? = null

    @JvmStatic
    fun runOnTopActivity() {
        // A null top activity, or one that is not a FragmentActivity, falls back to composeView.
        // If composeView is also null, nothing runs.
        val topActivity = ActivityStack.topActivity() as? FragmentActivity
        if (topActivity != null) {
            topActivity.runOnUiThread(RokuUiTask(3))
        } else {
            composeView?.post(MirrorUiTask(4))
        }
    }

    @JvmStatic
    fun runOnActivity(activity: FragmentActivity, onAutoInstall: () -> Unit) {
        // A finishing activity gets no UI task, so onAutoInstall is not run.
        if (activity.isFinishing) return
        activity.runOnUiThread(OooOoO_2(6, activity, onAutoInstall))
    }
}
