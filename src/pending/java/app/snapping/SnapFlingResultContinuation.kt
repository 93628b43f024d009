/*
 * Runs a page-snapping fling as a coroutine state machine. SnapFlingResultContinuation estimates
 * an approach offset from the decay spec and the pager's page size, reports it, and suspends in
 * SnapFling.approach. On resuming, it picks the final snap offset from the visible pages' offsets
 * and suspends again in SnapAnimator.animate. A shared Ref.FloatRef holds the distance still to
 * scroll, and the step callbacks pass each new value to onRemainingScroll. The label field records
 * which suspension point to resume at, and SnapFlingContinuation keeps the resume state for fling
 * itself.
 */
package app.snapping

import app.anim.AnimationState
import app.anim.AnimationStates
import app.anim.FloatVector
import app.bounds.SnapBoundSelector
import app.callbacks.MultiLambda
import app.checks.Preconditions
import app.concurrency.CoroutineScope
import app.continuations.Continuation
import app.core.ResultChecks
import kotlin.Unit
import app.coroutines.ContinuationBase
import app.coroutines.DebugInfo
import app.coroutines.SuspendLambdaBase
import app.coroutines.intrinsics.CoroutineState
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import app.gestures.ScrollSession
import app.layout.PageInfo
import app.layout.PageMetrics
import app.layout.PagerState
import app.pager.PagerHelpers
import app.ranges.Ranges
import app.state.MutableStateImpl
import kotlin.jvm.internal.Ref

/** Continuation of [SnapFling.fling]. */
@DebugInfo(
    c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior",
    f = "SnapFlingBehavior.kt",
    l = [114],
    m = "fling"
)
/**
 * Resume frame for SnapFling.fling, which receives this object so it can read label and result
 * again when execution continues.
 */
class SnapFlingContinuation(
    @JvmField val behavior: SnapFling,
    completion: ContinuationBase?
) : ContinuationBase(completion) {
    @JvmField
    var callback: Function1<*, *>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Stores the value it was resumed with and re-enters fling with null and zero arguments,
     * passing this continuation so fling continues from the stored label rather than starting
     * over.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the continuation as resumed.
        label = label or Int.MIN_VALUE
        return behavior.fling(null, 0.0f, null, this)
    }
}

/** Approaches the target with a decay, then animates to the final snap offset. */
@DebugInfo(
    c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior\$fling\$result\$1",
    f = "SnapFlingBehavior.kt",
    l = [134, 150],
    m = "invokeSuspend"
)
/**
 * Suspend lambda with two parameters that runs the approach and then the snap animation, resuming
 * at label 1 after the approach and at label 2 after the animation.
 */
class SnapFlingResultContinuation(
    @JvmField val behavior: SnapFling,
    @JvmField val velocity: Float,
    @JvmField val onRemainingScroll: Function1<Float, Unit>,
    @JvmField val scope: ScrollSession.Scope,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Keeps the remaining-distance ref across the approach suspension; it is cleared before the
     * second suspension because state 2 only returns its result.
     */
    @JvmField
    var snapRef: Ref.FloatRef? = null

    @JvmField
    var label: Int = 0

    /**
     * Builds a fresh instance with the same captured fling, velocity, callback and scope, bound to
     * the new completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SnapFlingResultContinuation(
            behavior, velocity, onRemainingScroll, scope, completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    /**
     * Starts a new run by casting the first argument to CoroutineScope and resuming it with Unit,
     * so label begins at 0.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope, completion as Continuation<*>) as SnapFlingResultContinuation)
            .invokeSuspend(Unit.INSTANCE)
    }

    /**
     * States: 0 starts the approach, 1 resumes after the approach with its AnimationState, 2
     * returns the animation result; any other label throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val state = label
        val onScroll = onRemainingScroll
        val fling = behavior
        val remaining: Ref.FloatRef
        val approachResult: Any?
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultChecks.throwOnFailure(result)
                return result
            }
            remaining = snapRef!!
            ResultChecks.throwOnFailure(result)
            approachResult = result
        } else {
            ResultChecks.throwOnFailure(result)
            val initialVelocity = velocity
            // Asks the vectorized decay spec where a fling starting at 0 with this velocity would
            // come to rest.
            val decayOffset = (fling.decaySpec.vectorize()
                .getTargetValue(FloatVector(0.0f), FloatVector(initialVelocity)) as FloatVector).value
            val pagerState = fling.layoutInfo.matrix as PagerState
            val pageSize = pagerState.pageSize()
            val pageSizeWithSpacing =
                ((pagerState.metricsState as MutableStateImpl).getValue() as PageMetrics).spacing + pageSize
            val approachOffset: Float
            // A page size plus spacing of zero would make the division below meaningless, so the
            // approach is skipped.
            if (pageSizeWithSpacing == 0) {
                approachOffset = 0.0f
            } else {
                val startPage: Int
                // With a negative velocity, counting starts one page ahead of the current page.
                if (initialVelocity < 0.0f) {
                    startPage = pagerState.currentPage + 1
                } else {
                    startPage = pagerState.currentPage
                }
                // Example: page size 980 and spacing 20 give 1000; a decay offset of 2500 from
                // page 2 with positive velocity gives page 4 within 0..pageCount.
                val targetPage = Ranges.coerceIn(
                    (decayOffset / pageSizeWithSpacing).toInt() + startPage, 0, pagerState.pageCount()
                )
                pagerState.pageSize()
                ((pagerState.metricsState as MutableStateImpl).getValue() as PageMetrics).spacing
                val start = startPage.toLong()
                val one = 1L
                val lower = start - one
                val upper = start + one
                // Limits the approach to one page either side of the start page.
                var distance = Math.abs(
                    (Ranges.coerceIn(
                        Ranges.coerceIn(
                            targetPage,
                            (if (lower < 0L) 0L else lower).toInt(),
                            (if (upper > 2147483647L) 2147483647L else upper).toInt()
                        ), 0, pagerState.pageCount()
                    ) - startPage) * pageSizeWithSpacing
                ) - pageSizeWithSpacing
                // Example continued: page 4 is limited to page 3, one page from start, so
                // |(3-2)*1000| - 1000 = 0 and the approach offset is 0; a negative result is also
                // raised to 0.
                if (distance < 0) {
                    distance = 0
                }
                if (distance == 0) {
                    approachOffset = distance.toFloat()
                } else {
                    // A non-zero distance takes the direction of the fling velocity.
                    approachOffset = distance * Math.signum(initialVelocity)
                }
            }
            if (approachOffset.isNaN()) {
                Preconditions.fail("calculateApproachOffset returned NaN. Please use a valid value.")
            }
            // This ref is shared with both step callbacks, so each scrolled delta reduces the
            // distance reported through onScroll.
            remaining = Ref.FloatRef()
            val magnitude = Math.abs(approachOffset)
            // Uses the velocity's sign again, so the stored value points in the fling's direction
            // whatever sign approachOffset had.
            remaining.element = Math.signum(initialVelocity) * magnitude
            onScroll.invoke(remaining.element)
            val offset = remaining.element
            val onDelta = MultiLambda(2, remaining, onScroll)
            // Saves the ref and label before the call so a suspended approach can resume in state
            // 1 with the same ref.
            snapRef = remaining
            label = 1
            approachResult = SnapFling.approach(behavior, scope, offset, velocity, onDelta, this)
            if (approachResult === suspended) {
                return suspended
            }
        }
        val animationState = approachResult as AnimationState
        val provider = fling.layoutInfo
        // The approach result's current value is what decides the forward or backward direction
        // and the snap bound below.
        val velocityLeft = (animationState.currentValue() as Number).toFloat()
        val pagerState = provider.matrix as PagerState
        val snapPosition = pagerState.layoutInfo().snapPosition()
        val pages: List<PageInfo> = pagerState.layoutInfo().visiblePages()
        val count = pages.size
        var lowerBound = Float.NEGATIVE_INFINITY
        var upperBound = Float.POSITIVE_INFINITY
        // Finds the largest page offset at or below 0 and the smallest at or above 0. Example:
        // offsets -300 and 700 give bounds -300 and 700, and an offset of exactly 0 sets both
        // bounds to 0.
        for (index in 0 until count) {
            val page = pages[index]
            val layoutInfo = pagerState.layoutInfo()
            layoutInfo.orientation()
            layoutInfo.viewportSize()
            pagerState.layoutInfo().beforePadding()
            pagerState.layoutInfo().afterPadding()
            pagerState.layoutInfo().spacing()
            val pageOffset = page.offset()
            pagerState.pageCount()
            val distance = pageOffset.toFloat() - 0
            if (distance <= 0.0f && distance > lowerBound) {
                lowerBound = distance
            }
            if (distance >= 0.0f && distance < upperBound) {
                upperBound = distance
            }
        }
        // When only one side has a page, both bounds use that side. With no visible pages, both
        // end up positive infinity.
        if (lowerBound == Float.NEGATIVE_INFINITY) {
            lowerBound = upperBound
        }
        if (upperBound == Float.POSITIVE_INFINITY) {
            upperBound = lowerBound
        }
        // At the forward end, moving forward pins the snap to 0, and moving backward allows only
        // the lower bound.
        if (!pagerState.canScrollForward()) {
            if (PagerHelpers.isForward(pagerState, velocityLeft)) {
                lowerBound = 0.0f
                upperBound = 0.0f
            } else {
                upperBound = 0.0f
            }
        }
        // At the backward end, the same rule applies in the other direction: moving backward pins
        // both bounds to 0, and moving forward allows only the upper bound.
        if (!pagerState.canScrollBackward()) {
            if (!PagerHelpers.isForward(pagerState, velocityLeft)) {
                lowerBound = 0.0f
                upperBound = 0.0f
            } else {
                lowerBound = 0.0f
            }
        }
        // The bound selector chooses the final offset from the direction value and the two bounds;
        // the check below accepts only one of the bounds or 0.
        var snapOffset = ((provider.tmpArr as SnapBoundSelector)
            .invoke(velocityLeft, lowerBound, upperBound) as Number).toFloat()
        if (snapOffset != lowerBound && snapOffset != upperBound && snapOffset != 0.0f) {
            Preconditions.fail("Final Snapping Offset Should Be one of " + lowerBound + ", " + upperBound + " or 0.0")
        }
        // An infinite choice, as when there are no visible pages, becomes no further movement.
        if (snapOffset == Float.POSITIVE_INFINITY || snapOffset == Float.NEGATIVE_INFINITY) {
            snapOffset = 0.0f
        }
        if (snapOffset.isNaN()) {
            Preconditions.fail("calculateSnapOffset returned NaN. Please use a valid value.")
        }
        // The remaining distance restarts at the snap offset, and step lambda id 0 subtracts each
        // animated delta from it.
        remaining.element = snapOffset
        val settleState = AnimationStates.copy(animationState, 0.0f, 0.0f, 30)
        val snapSpec = fling.snapSpec
        val onStep = SwitchLambda(0, remaining, onScroll)
        snapRef = null
        label = 2
        // Suspends in state 2, and on resuming the state machine hands the animation's result back
        // unchanged.
        val animated = SnapAnimator.animate(scope, snapOffset, snapOffset, settleState, snapSpec, onStep, this)
        if (animated !== suspended) {
            return animated
        }
        return suspended
    }
}
