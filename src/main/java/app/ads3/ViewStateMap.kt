/*
 * Maps each view, by identity, to its attach flag and its current and pending LoadState.
 * tryComplete finishes a load only when the given state is that entry's pending one and is in
 * flight; it then clears pending and sets attached to the outcome.
 */
package app.ads3

import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean

class ViewStateMap<V> {
    class LoadState(val reloadable: Boolean) {
        val handled = AtomicBoolean(false)
        var inFlight = false
    }

    class ViewEntry {
        var attached = false
        var current: LoadState? = null
        var pending: LoadState? = null
    }

    val entries = IdentityHashMap<V, ViewEntry>()

    @Synchronized
    fun tryComplete(view: V, loadState: LoadState, success: Boolean): Boolean {
        val entry = entries[view] ?: return false
        if (entry.pending !== loadState || !loadState.inFlight) {
            return false
        }

        entry.pending = null
        entry.attached = success
        return true
    }

    @Synchronized
    fun isCurrent(view: V, loadState: LoadState): Boolean {
        return entries[view]?.current === loadState
    }
}
