/*
 * A single Function1 whose behaviour is chosen by branch. A nonzero branch registers a
 * RegistryHolder under a key in a StateHolder and returns a DisposeResult for it. Branch zero
 * applies a list of edits through EditApplier, then passes the new state to the input session, if
 * there is one, and to the adapter.
 */
package app.dispatch5

import app.effects.EffectScope
import app.saveable.DisposeResult
import app.saveable.RegistryHolder
import app.saveable.StateHolder
import app.textinput.EditApplier
import app.textinput.InputSession
import kotlin.jvm.internal.Ref

class DispatchLambda(val firstArg: Any, val secondArg: Any?, val branch: Int, val thirdArg: Any?) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        if (branch != 0) {
            val scope = p1 as EffectScope
            val parent = firstArg as StateHolder
            val key = secondArg
            var newParentKey = parent.registries
            // For a new key, any saved state under that key is dropped before the holder is
            // stored; a key that is already registered throws.
            if (!newParentKey.containsKey(key)) {
                parent.savedStates.remove(key)
                newParentKey = parent.registries
                val entry = thirdArg as RegistryHolder

                newParentKey.put(key, entry)

                return DisposeResult(parent, key, entry)
            }

            throw IllegalArgumentException("Key " + key + " was used multiple times ")
        }

        @Suppress("UNCHECKED_CAST")
        val list = p1 as List<Nothing>
        // The session is read from the ref when the lambda runs, so a null element skips
        // updateState.
        val callback = (thirdArg as Ref.ObjectRef<*>).element as InputSession?
        val adapter : LambdaAdapter = secondArg as LambdaAdapter
        val currentState = (firstArg as EditApplier).applyEdits(list)
        callback?.updateState(null, currentState)
        // The adapter receives the new state even when there is no session.
        adapter.invoke(currentState)

        return Unit
    }
}
