/*
 * Keeps the locals of a suspended animate call between resumptions: state, spec, frame callback,
 * value reference, state-machine label and last result. On resume, invokeSuspend stores the
 * outcome and calls ooOO_2.OooO00o again with this object as the continuation, passing nulls and
 * 0L for the other arguments.
 */
package app.functions

import OooOoO.OooOOOO_2
import OooOoO.OooOo0_2
import OooOoO.OooO_2
import OooOoO.ooOO_2

/**
 * Continuation of the suspending animate call; resuming re-enters it.
 */
@oOOoOOO0.OooO0o0_2(
    c = "androidx.compose.animation.core.SuspendAnimationKt",
    f = "SuspendAnimation.kt",
    l = [231, 280],
    m = "animate"
)
class AnimateSuspendImpl<T, V : OooOo0_2> : oOOoOOO0.OooO0OO_2 {
    @JvmField
    var animationState: OooO_2? = null

    @JvmField
    var animationSpec: OooOOOO_2? = null

    @JvmField
    var onFrame: ((Any?) -> Any?)? = null

    @JvmField
    var valueRef: kotlin.jvm.internal.OooOo_2? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    constructor() : super(throw NullPointerException())

    constructor(completion: oO00OoO0.OooO0Oo_2?) : super(completion)

    override fun invokeSuspend(outcome: Any?): Any? {
        this.result = outcome
        // Setting the top bit marks this object as being resumed rather than freshly called.
        this.label = this.label or Int.MIN_VALUE

        return ooOO_2.OooO00o(
            null,
            null,
            0L,
            null,
            this
        )
    }
}
