package app.dialog

import activities.ActivityTracker
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.adjust.sdk.Oooo0OO_2
import com.dalvevan.lg.remote.receiver.roku.UiThreadRunnable
import com.dalvevan.lg.remote.receiver.roku.ViewPostRunnable

object AutoInstallHelper {
    @JvmField
    var composeView: ComposeView? = null

    @JvmStatic
    fun postToUiThread() {
        val curActivity = ActivityTracker.currentActivity()
        // as? yields null for a null or non-FragmentActivity current activity; both take the
        // fallback.
        val activity = curActivity as? FragmentActivity

        if (activity != null) {
            activity.runOnUiThread(UiThreadRunnable(4))
            return
        }

        // Without a foreground activity, fall back to the attached compose view
        val viewRef = AutoInstallHelper.composeView
        // With neither activity nor view the work is dropped, not retried.
        if (viewRef == null) {
            return
        }

        viewRef.post(ViewPostRunnable(2))
    }

    @JvmStatic
    fun runAutoInstall(activity: FragmentActivity, onAutoInstall: () -> Unit) {
        // A finishing activity never runs onAutoInstall.
        if (activity.isFinishing) {
            return
        }
        activity.runOnUiThread(Oooo0OO_2(3, activity, onAutoInstall))
    }

}
