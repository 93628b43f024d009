/*
 * Mirrors lifecycle events into ActivityTracker's weak references. Every started or resumed
 * activity becomes resumedActivity. Only activities that extend BaseBindingActivity or
 * BaseOrientationActivity update startedActivity. mainActivity is set on creation, and only for
 * such an activity whose simple class name is MainActivity. Destroy, stop, pause and save events
 * change nothing, so a reference can outlive its activity until it is collected.
 */
package app.ui5

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import remote.common.ui.BaseBindingActivity

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Base activity classes of this app.
        val classes = arrayOf(BaseBindingActivity::class.java, BaseOrientationActivity::class.java)
        val simpleName = activity::class.simpleName

        // A class named MainActivity that extends neither base is ignored, and mainActivity keeps
        // its earlier value.
        if (simpleName == "MainActivity") {
            if (classes.any { it.isAssignableFrom(activity.javaClass) }) {
                ActivityTracker.mainActivity = WeakReference(activity)
            }
        }

    }

    override fun onActivityStarted(activity: Activity) {
        // Base activity classes of this app.
        val classes = arrayOf(BaseBindingActivity::class.java, BaseOrientationActivity::class.java)
        ActivityTracker.resumedActivity = WeakReference(activity)

        if (classes.any { it.isAssignableFrom(activity.javaClass) }) {
            ActivityTracker.startedActivity = WeakReference(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Base activity classes of this app.
        val classes = arrayOf(BaseBindingActivity::class.java, BaseOrientationActivity::class.java)

        if (classes.any { it.isAssignableFrom(activity.javaClass) }) {
            ActivityTracker.startedActivity = WeakReference(activity)
        }

        ActivityTracker.resumedActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
}
