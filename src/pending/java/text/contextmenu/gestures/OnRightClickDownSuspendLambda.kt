/*
 * A suspend lambda that waits for a pointer press through MirrorFocusHelper.awaitOnMain, consumes
 * it and passes its position to block. It then waits for the release through
 * CastComposeUtils.awaitRelease and consumes that as well. The label records the resume point: 0
 * at the start, 1 while awaiting the press and 2 while awaiting the release. Each invoke builds a
 * fresh instance through create and starts it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package text.contextmenu.gestures

import app.cast.compose.CastComposeUtils
import app.focus.util.MirrorFocusHelper
import app.geometry.Dimension
import app.graphics.layer.CoroutineScopeHolder
import app.graphics.layer.PointerChange
import app.graphics.layer.PointerPass
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Takes the first right-button press down event, consumes it and calls [block] with its position.
 */
internal class OnRightClickDownSuspendLambda(
    private val block: (Dimension) -> Unit,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the receiver scope from create until the press is handled, and is cleared after that.
     */
    private var scope: Any? = null

    var label = 0
        private set

    /**
     * Each call gets a new instance, so separate invocations keep their own label and scope.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = OnRightClickDownSuspendLambda(block, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScopeHolder, p2 as Continuation<*>) as OnRightClickDownSuspendLambda)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val value: Any?
        when (label) {
            0, 1 -> {
                val scope: CoroutineScopeHolder
                val down: Any?
                if (label == 0) {
                    // Rethrows any failure passed in at the start, before any waiting begins.
                    result.getOrThrow()
                    scope = this.scope as CoroutineScopeHolder
                    this.scope = scope
                    label = 1
                    down = MirrorFocusHelper.awaitOnMain(scope, this)
                    // On suspension this returns COROUTINE_SUSPENDED, and the press arrives later
                    // as result in the label 1 branch.
                    if (down === suspended) {
                        return suspended
                    }
                } else {
                    scope = this.scope as CoroutineScopeHolder
                    down = result.getOrThrow()
                }
                val change = down as PointerChange
                change.consume()
                block(Dimension(change.position))

                // Wait for the pointer to go up and consume that change as well.
                this.scope = null
                label = 2
                value = CastComposeUtils.awaitRelease(scope, PointerPass.Main, this)
                if (value === suspended) {
                    return suspended
                }
            }
            // A null release result is allowed, and consume is then skipped.
            2 -> value = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (value as PointerChange?)?.consume()
        return Unit
    }
}
