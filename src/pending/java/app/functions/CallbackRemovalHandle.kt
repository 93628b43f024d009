/*
 * Disposing removes the entry's animation from the owning transition, and does nothing while the
 * entry holds no value.
 */
package app.functions

import runtime.DisposableEffectResult

class CallbackRemovalHandle(val owner: Transition<*>, val entry: Transition<*>.DeferredEntry) : DisposableEffectResult {

    override fun dispose() { val value = entry.data.value
        if (value != null) {
            owner.animations.remove(value.animation)
        }
    }
}
