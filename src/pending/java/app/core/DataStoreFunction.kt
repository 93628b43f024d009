/*
 * Dispatches on id among five unrelated callbacks: starting a back gesture, forwarding a Long to a
 * held function, pushing a state into a node, reading held content, and recovering from DataStore
 * corruption. The back-start branch sets the dispatcher's in-progress callback, which
 * BackDispatchFunction id 0 later reads for progress events. Each branch casts its input and
 * holder to the types it needs.
 */
package app.core

import OooO0Oo.OooO0Oo_2
import OooO0Oo.OoooO0O_2
import OooO0Oo.Oooo0o0_2
import OooOooO.oo0o0Oo_2
import android.util.Log
import androidx.datastore.core.CorruptionException
import widget.ContentHolder

class DataStoreFunction(@JvmField val id: Int, @JvmField val holder: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (id) {
            0 -> {
                val backEvent = input as OooO0Oo_2
                val dispatcher = holder as OoooO0O_2
                // The most recently added enabled callback becomes the one in progress
                val callbacks = dispatcher.OooO0O0
                val iterator = callbacks.listIterator(callbacks.size)
                var callback: Oooo0o0_2? = null
                while (iterator.hasPrevious()) {
                    val previous: Oooo0o0_2 = iterator.previous()
                    if (previous.isEnabled) {
                        callback = previous
                        break
                    }
                }
                // A callback still in progress is first passed through dispatcher.OooO0OO() and
                // then replaced by the new choice, which is null when no callback is enabled.
                if (dispatcher.OooO0OO != null) {
                    dispatcher.OooO0OO()
                }
                dispatcher.OooO0OO = callback
                callback?.handleOnBackStarted(backEvent)
                return Unit
            }

            1 -> {
                val value = input as Long
                return (holder as (Any?) -> Any?).invoke(value)
            }

            2 -> {
                val state = input as o0000O00.OooOOo_2
                val node = (holder as oo0o0Oo_2).o00Oo0
                node.OoooOoo = state
                // The current value is checked against OooooO0 only when Ooooo0o is set; a
                // mismatch sets Ooooo00 and calls o000o00o. The flag is cleared either way, so the
                // check runs once per time it is set.
                if (node.Ooooo0o) {
                    val current = node.o000o00()
                    if (current != null && !node.o000o00O(current, node.OooooO0)) {
                        node.Ooooo00 = true
                        node.o000o00o()
                    }
                }
                node.Ooooo0o = false
                return Unit
            }

            3 -> {
                return (holder as ContentHolder).content
            }

            else -> {
                val corruption = input as CorruptionException
                // Rather than rethrowing, this branch logs the corruption and returns a new
                // Oooo00o_2 built from sessions.OooO00o.OooO00o(null).
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption)
                val sessions = holder as app.factory.Oooo0_2
                return app.factory.Oooo00o_2(sessions.OooO00o.OooO00o(null), null, null)
            }
        }
    }
}
