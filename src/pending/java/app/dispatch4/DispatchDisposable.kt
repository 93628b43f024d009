/*
 * Undoes a paired effect's setup on disposal. Kind 0 removes a deferred animation's current
 * animation from its transition. Any other kind unregisters configuration callbacks from the
 * application context.
 */
package app.dispatch4

import android.content.Context

import platform.ConfigurationCallbacks
import runtime.DisposableEffectResult
import runtime.State

class DispatchDisposable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                first as AnimationTransition
                second as AnimationTransition.DeferredAnimation

                // The deferred data is read from state at dispose time; if it was never set
                // (null), nothing is removed.
                val state = (second.data as State<*>).value
                        as AnimationTransition.DeferredAnimation.DeferredAnimationData?
                if (state != null) {
                    first.animations.remove(state.animation)
                }
            }

            else -> {
                first as Context
                first.applicationContext.unregisterComponentCallbacks(second as ConfigurationCallbacks)
            }
        }
    }
}
