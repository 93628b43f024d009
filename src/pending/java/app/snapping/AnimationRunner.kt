/*
 * Declares a suspending animation from an initial to a target value, returning an AnimationValue.
 */
package app.snapping

import app.callback.ScrollScope
import app.remote.ui.PurchaseBlockReason
import app.dispatch4.StyleGroup

interface AnimationRunner<T, V : StyleGroup> {
    suspend fun animate(scope: ScrollScope, initialValue: Float, targetValue: Float, velocity: PurchaseBlockReason): AnimationValue<T, V>
}
