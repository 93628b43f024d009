package app.functions

import OooOoO.oo000o_2

/**
 * Removes [listener] from the list held by [owner] when disposed.
 */
class ListenerDisposable(
    @JvmField val owner: oo000o_2<*>,
    @JvmField val listener: oo000o_2<*>
) : OooooOo.Oooo0_2 {
    override fun dispose() {
        // Only this listener is removed; other entries held by owner stay.
        owner.OooOO0.remove(listener)
    }
}
