package util

import android.app.Activity
import com.dalvevan.lg.remote.infra.util.FeedbackLauncher

/** The settings feedback row's launcher: opens the feedback form; nothing without an activity. */
object ActivityLauncher {
    fun launch(activity: Activity?) {
        activity?.let { FeedbackLauncher.open(it) }
    }
}
