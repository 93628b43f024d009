/*
 * Keeps app-wide lifecycle state in one singleton: listeners for foreground and background
 * changes, and weak references to the current and previous activities. A ProcessLifecycleListener
 * registered on a process-level lifecycle turns its start and stop events into calls on every
 * listener.
 */
package remote.common.ui

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object LifecycleManager {
    @JvmField
    val listeners = CopyOnWriteArrayList<AppStateListener>()
    @JvmField
    var currentActivity: WeakReference<Activity>? = null
    @JvmField
    var previousActivity: WeakReference<Activity>? = null
    interface AppStateListener {
        fun onForeground()
        fun onBackground()
    }

    // Forwards process-wide foreground/background changes to the registered listeners.
    class ProcessLifecycleListener : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            listeners.forEach { it.onForeground() }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            listeners.forEach { it.onBackground() }
        }
    }

    @JvmStatic
    fun getCurrentActivity(): Activity? {
        // Returns null when no activity was stored or it has been garbage collected.
        return currentActivity?.get()
    }
}
