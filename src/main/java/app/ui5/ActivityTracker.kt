/*
 * Holds process-wide activity references and foreground state. ActivityLifecycleTracker and
 * ProcessLifecycleObserver write to it. The references are weak, so the getters return null once
 * an activity has been collected. ProcessLifecycleObserver must be registered with a lifecycle
 * before it flips isInBackground and notifies the listeners. isInBackground reads true until the
 * first start event arrives.
 */
package app.ui5

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui4.Logger2
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object ActivityTracker {
    @JvmField
    var mainActivity: WeakReference<Activity>? = null

    @JvmField
    val listeners: CopyOnWriteArrayList<ForegroundListener> = CopyOnWriteArrayList()

    @JvmField
    var resumedActivity: WeakReference<Activity>? = null
    @JvmField
    var startedActivity: WeakReference<Activity>? = null

    fun getResumedActivity(): Activity? {
        return resumedActivity?.get()
    }

    fun getStartedActivity(): Activity? {
        return startedActivity?.get()
    }

    @JvmField
    var isInBackground: Boolean = true

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    /**
     * Skips a listener that is already present by equals, so each listener is notified once per
     * event.
     */
    fun addListener(listener: ForegroundListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    class ProcessLifecycleObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            Logger2.logDebug("ProcessLifecycleHandler", "onMoveToForeground")
            isInBackground = false
            // The copy-on-write list lets listeners be added during this loop without failing. A
            // listener added mid-loop is not called until the next event.
            listeners.forEach { it.onForeground() }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            Logger2.logDebug("ProcessLifecycleHandler", "onMoveToBackground")
            isInBackground = true
            listeners.forEach { it.onBackground() }
        }
    }
}
