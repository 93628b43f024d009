/*
 * Keeps a set of registered player types plus an optional current type, and decides from them
 * whether a type is allowed. Types that become disallowed, through deregistration or a change of
 * current type, are passed to AdConfig2.showAdForType. Global listeners run on the calling thread,
 * while per-type lifecycle listeners run on the main looper and drop out when their owner is
 * destroyed. The set is guarded by locking on itself, and iterating code copies it first, so no
 * lock is held while callbacks run.
 */
package ads.init

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * ListenerRegistry - Tracks registered player types and notifies listeners
 */
object ListenerRegistry {
    /**
     * LinkedHashSet is not thread-safe, so every read and write of this set synchronizes on it,
     * and new access must do the same.
     */
    @JvmField
    val registeredTypes: LinkedHashSet<PlayerType> = LinkedHashSet()
    @Volatile
    @JvmField
    var enabled = true
    @JvmField
    val lifecycleListeners: ConcurrentHashMap<PlayerType, () -> Unit> = ConcurrentHashMap()
    @JvmField
    val globalListeners: CopyOnWriteArrayList<() -> Unit> = CopyOnWriteArrayList()
    @JvmField
    var currentType: PlayerType? = null

    /**
     * With A and B registered and current type A, A is allowed and B is not; with no current type,
     * both are allowed.
     */
    fun isTypeAllowed(type: PlayerType?): Boolean {
        if (type == null) return false
        
        val isRegistered = synchronized(registeredTypes) {
            registeredTypes.contains(type)
        }
        
        // A registered type is allowed when no current type is set or it is the current one
        return isRegistered && (currentType == null || type === currentType)
    }

    fun isAllowedWhenEnabled(type: PlayerType?): Boolean =
        if (type == null) false else enabled && isTypeAllowed(type)

    fun isRegistered(type: PlayerType): Boolean = synchronized(this@ListenerRegistry.registeredTypes) {
        registeredTypes.contains(type)
    }

    fun notifyListeners() {
        globalListeners.forEach { it.invoke() }
    }

    fun addLifecycleListener(type: PlayerType, lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        
        val listener: () -> Unit = { callback() }
        // Only one listener is kept per type, so a later call for the same type replaces the
        // earlier one.
        lifecycleListeners[type] = listener
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The two-argument remove deletes the entry only if it is still this listener,
                    // so a replacement added from another owner survives this owner's destruction.
                    lifecycleListeners.remove(type, listener)
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun notifyMainThread() {
        notifyListeners()
        
        val typesCopy = synchronized(registeredTypes) {
            registeredTypes.toList()
        }
        
        // This runs later on the main thread against the snapshot taken above, so types registered
        // after the snapshot are skipped.
        Handler(Looper.getMainLooper()).post { typesCopy.forEach { lifecycleListeners[it]?.invoke() } }
    }

    fun setCurrentType(type: PlayerType?) {
        currentType = type
        
        val registeredCopy = synchronized(registeredTypes) {
            registeredTypes.toList()
        }
        
        // A type stays registered but becomes disallowed whenever a different current type is set,
        // and each such type is handed to showAdForType.
        registeredCopy.forEach {
            if (!isTypeAllowed(it)) {
                AdConfig2.showAdForType(it)
            }
        }
        notifyListeners()
    }

    fun setRegistered(type: PlayerType, registered: Boolean) {
        synchronized(registeredTypes) {
            if (registered) {
                registeredTypes.add(type)
            } else {
                registeredTypes.remove(type)
            }
        }
        
        if (!registered) {
            AdConfig2.showAdForType(type)
        }
    }
}
