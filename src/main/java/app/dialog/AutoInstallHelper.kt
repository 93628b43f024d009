package app.dialog

import remote.common.ui.LifecycleManager as ActivityTracker
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity

object AutoInstallHelper {
    @JvmField
    var composeView: ComposeView? = null

    @JvmStatic
    fun postToUiThread() {
        val curActivity = ActivityTracker.getCurrentActivity()
        // as? yields null for a null or non-FragmentActivity current activity; both take the
        // fallback.
        val activity = curActivity as? FragmentActivity

        if (activity != null) {
            activity.runOnUiThread(::removePrompt)
            return
        }

        // Without a foreground activity, fall back to the attached compose view
        val viewRef = AutoInstallHelper.composeView
        // With neither activity nor view the work is dropped, not retried.
        if (viewRef == null) {
            return
        }

        viewRef.post(::removePrompt)
    }

    @JvmStatic
    fun runAutoInstall(activity: FragmentActivity, onAutoInstall: () -> Unit) {
        // A finishing activity never runs onAutoInstall.
        if (activity.isFinishing) {
            return
        }
        // Un-merged from com.adjust.sdk.Oooo0OO_2, case 3: the install prompt added over the
        // activity's content, once.
        activity.runOnUiThread {
            // Nothing is attached to an activity that is finishing.
            if (!activity.isFinishing) {
                // FloatingViewHolder (another overlay that nothing in the first commit sets) is
                // missing; its removal stands out until it comes in.
                val existing = AutoInstallHelper.composeView
                if (existing != null) {
                    val owner = existing.context as? FragmentActivity
                    // The prompt is already shown in this activity, so no second view is added.
                    if (owner === activity) {
                        return@runOnUiThread
                    }
                    (owner ?: activity).runOnUiThread(::removePrompt)
                }
                // This is read again after the cleanup call. A new view is added only when none
                // is recorded.
                if (AutoInstallHelper.composeView == null) {
                    val composeView = ComposeView(activity)
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                    composeView.setContent { ReceiverInstallTipsContent(onAutoInstall, ::removePrompt) }
                    // The view covers the whole content area.
                    activity.addContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    AutoInstallHelper.composeView = composeView
                }
            }
        }
    }

    /**
     * UiThreadRunnable(4) and ViewPostRunnable(2) are missing from the first commit; what they
     * post is the merged CleanupTask's case 4: the prompt detached from its parent, then dropped.
     */
    private fun removePrompt() {
        AutoInstallHelper.composeView?.let { view ->
            view.disposeComposition()
            (view.parent as? ViewGroup)?.removeView(view)
        }
        AutoInstallHelper.composeView = null
    }

}
