/*
 * Dispatches on id. Id 0 forwards back-gesture progress to one callback of a dispatcher, and id 1
 * places a Placeable at the origin of a placement scope.
 */
package app.core

import OooO0Oo.OooO0Oo_2
import OooO0Oo.OoooO0O_2
import OooO0Oo.Oooo0o0_2
import o0000oO.o0000Ooo_2

class BackDispatchFunction(@JvmField val id: Int, @JvmField val holder: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (id) {
            0 -> {
                val backEvent = input as OooO0Oo_2
                val dispatcher = holder as OoooO0O_2
                // Prefer the callback already in progress, else the most recently added enabled one
                var callback = dispatcher.OooO0OO
                // OooO0OO is set when a gesture starts (DataStoreFunction id 0), so progress
                // events reach the same callback that received the start.
                if (callback == null) {
                    val callbacks = dispatcher.OooO0O0
                    // Starting the iterator at size walks the list from newest to oldest; if no
                    // callback is enabled, the event is dropped.
                    val iterator = callbacks.listIterator(callbacks.size)
                    while (iterator.hasPrevious()) {
                        val previous: Oooo0o0_2 = iterator.previous()
                        if (previous.isEnabled) {
                            callback = previous
                            break
                        }
                    }
                }
                callback?.handleOnBackProgressed(backEvent)
                return Unit
            }

            1 -> {
                // Offsets 0, 0 put the holder's Placeable at the scope's origin.
                androidx.compose.ui.layout.Placeable.PlacementScope.OooOo00(
                    input as androidx.compose.ui.layout.Placeable.PlacementScope,
                    holder as androidx.compose.ui.layout.Placeable,
                    0,
                    0,
                )
                return Unit
            }

            else -> {
                val node = input as o0000Ooo_2
                (node as OooooO0.OooO0Oo_2).o000o000()
                throw NullPointerException()
            }
        }
    }
}
