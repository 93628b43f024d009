package app.callbacks

import app.frame.PointerState
import app.functions.DispatchFunction2
import app.state.IndexedEntry
import app.state.IndexedItem
import app.state.XIndexedCollection
import com.dalvevan.lg.remote.receiver.roku.CastType
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import kotlin.jvm.internal.Ref

/**
 * Mode 0 passes a list through first and hands the result on. Mode 1 starts a Roku cast. Any other
 * mode registers a keyed item in the holder.
 */
class RemoteActionLambda(
        val first: Any?,
        val second: Any?,
        val mode: Int,
        val third: Any?
) : (Any?) -> Any? {

    override operator fun invoke(scope: Any?): Any? {
        when(mode) {
            0 -> {
                val items = scope as List<*>
                // When the shared ref holds a previous value, it gets replace(null, drawScope)
                // before second is invoked. A null ref skips that step.
                val previous = (third as Ref.ObjectRef<*>).element as PointerState?
                val drawScope = (first as com.google.android.gms.internal.gtm.OooOoO0_2).OooO0OO(items)
                previous?.replace(null, drawScope)
                (second as DispatchFunction2).invoke(drawScope)
                return Unit
            }

            1 -> {
                val force = scope as Boolean
                return RokuReceiverController.onCastStarted(first as CastType, second as String, third as (Any?) -> Any?, force)
            }

            else -> {
                val holder = first as XIndexedCollection
                val key = second
                // A key may be registered only once at a time
                if (holder.entries.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // Any saved value for the key is dropped before the item is stored, so the key
                // never sits in both savedValues and entries.
                holder.savedValues.remove(key)
                val item = third as IndexedItem
                holder.entries.set(key, item)
                return IndexedEntry(holder, key, item)
            }
        }
    }
}
