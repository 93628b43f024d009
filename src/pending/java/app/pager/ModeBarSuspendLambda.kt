/*
 * Runs as a resumable two-argument coroutine body. invoke clones the lambda through create,
 * binding the completion continuation, then calls invokeSuspend, whose label field records
 * progress. On label 0 it passes pagerState, page, a spec from OooOOO_2.Oooo0O0(200, null, 6) and
 * itself to Oooo0o0.OoooO00_2.OooO0oO, and returns COROUTINE_SUSPENDED if that call suspends. On
 * label 1 it passes the result to oO00OOoo.OooOOOO_2.OooO0O0 and returns Unit.
 */
package app.pager

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Animates the pager to the selected mode page
class ModeBarSuspendLambda(
    @JvmField val pagerState: Oooo0o0.OooO0Oo_2,
    @JvmField val page: Int,
    completion: Continuation<*>?
) : oO00OoO.OooOO0_2(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ModeBarSuspendLambda(pagerState, page, completion) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as CoroutineScope, continuation as Continuation<*>) as ModeBarSuspendLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            oO00OOoo.OooOOOO_2.OooO0O0(result)
        } else {
            oO00OOoo.OooOOOO_2.OooO0O0(result)
            val animationSpec = OooOoO.OooOOO_2.Oooo0O0(200, null, 6)
            // label is set before the call so that a resume after suspension takes the label-1
            // branch; any label other than 0 or 1 throws.
            label = 1
            val targetPage = page
            if (Oooo0o0.OoooO00_2.OooO0oO(pagerState, targetPage, animationSpec, this, 2) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
