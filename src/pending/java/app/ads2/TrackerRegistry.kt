/*
 * Tracks which player types are pending and decides whether one may send, based on screen state
 * and an optional current type. init must run first to seed screenOn and to hook foreground and
 * screen-on events. Those events call flushPending, which posts each pending type to AdShowGate on
 * the main thread. pendingTypes is guarded by synchronizing on itself, and bulk actions work on a
 * copy of it.
 */
package app.ads2

import ads.init.PlayerType

import app.dispatch4.CallbackRouter
import app.ui5.ActivityTracker
import com.dalvevan.lg.remote.app.LGApplication
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object TrackerRegistry {
    val pendingTypes = mutableSetOf<PlayerType>()
    val lifecycleCallbacks =
        ConcurrentHashMap<PlayerType, () -> Unit>()
    private var currentType: PlayerType? = null
    val screenCallbacks = CopyOnWriteArrayList<() -> Unit>()

    /**
     * Written by the foreground listener and read by canSend and the receiver on other threads, so
     * it is volatile.
     */
    @Volatile
    var screenOn: Boolean = true

    fun canSend(type: PlayerType?): Boolean {
        if (type == null) return false
        if (!screenOn) return false
        return isActive(type)
    }

    // Active means tracked and matching the current type, if one is set.
    fun isActive(type: PlayerType?): Boolean {
        if (type == null) return false
        if (!isTracked(type)) return false
        val active = currentType
        // E.g. with current type A set, a tracked B is inactive; with no current type, every
        // tracked type is active.
        if (active != null && type != active) return false
        return true
    }

    fun init(app: LGApplication) {
        screenOn = !ActivityTracker.isInBackground
        ActivityTracker.addListener(ScreenStateListener())

        val receiver = ScreenOnReceiver(0)
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
        app.applicationContext.registerReceiver(
            receiver, filter, Context.RECEIVER_NOT_EXPORTED
        )
    }

    fun setTracked(type: PlayerType, tracked: Boolean) {
        synchronized(pendingTypes) {
            if (tracked) pendingTypes.add(type) else pendingTypes.remove(type)
        }
        // Untracking calls showAd for that type at once, even if it was not tracked before.
        if (!tracked) AdConfig2.showAd(type)
    }

    fun runScreenCallbacks() {
        screenCallbacks.forEach { it() }
    }

    fun isTracked(type: PlayerType): Boolean =
            synchronized(pendingTypes) { type in pendingTypes }

    fun flushPending() {
        runScreenCallbacks()
        val snapshot = synchronized(pendingTypes) { pendingTypes.toList() }
        // Callbacks run on the caller's thread, while scheduling is posted to the main looper and
        // uses the snapshot taken now.
        Handler(Looper.getMainLooper()).post {
            snapshot.forEach { AdShowGate.schedule(it) }
        }
    }

    fun observeLifecycle(
        type: PlayerType,
        owner: LifecycleOwner,
        callback: () -> Unit,
    ) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

        val notOff = CallbackRouter(5, callback)
        // Replaces any callback already stored for this type.
        lifecycleCallbacks[type] = notOff

        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event,
            ) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The two-argument remove drops the entry only if it still holds this wrapper,
                    // so a newer registration for the same type survives an older owner's destroy.
                    lifecycleCallbacks.remove(type, notOff)
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun setCurrentType(type: PlayerType?) {
        this.currentType = type
        val tracked = synchronized(pendingTypes) { pendingTypes.toList() }
        // Types that stop being active under the new current type get showAd; types that stay
        // active are left pending.
        tracked.filterNot { isActive(it) }.forEach { AdConfig2.showAd(it) }
        runScreenCallbacks()
    }
}
