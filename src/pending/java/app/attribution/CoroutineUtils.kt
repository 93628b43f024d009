/*
 * Gathers helpers: a stack-trace filter that caps long traces, empty session callbacks, an event
 * logger that sends one bundle to analytics, the tester log and the debug log, and static
 * coroutine helpers. The static helpers wrap executors as dispatchers, turn completion states into
 * Result, find a progression's last element and run a block undispatched. The Suppress annotation
 * lets the file use otherwise invisible coroutine members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.attribution

import android.os.Bundle
import app.coroutines.DispatcherBackedExecutor
import app.coroutines.DispatcherBase
import app.coroutines.ExceptionalCompletion
import app.coroutines.ExecutorDispatcher
import app.coroutines.WAITING_FOR_CHILDREN
import app.coroutines.unwrapState
import app.network.SessionListener
import app.network.Url
import app.trace.StackTraceFilter
import app.ui4.Logger2
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import util.accumulate.ScopedCoroutine
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class CoroutineUtils: StackTraceFilter, SessionListener {
    override fun onNavigate(url: Url) {}
    override fun onSessionUpdate(url: Url?, list: List<*>?) {}

    // Keeps the first and last 512 frames when the trace is longer than 1024
    override fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val n = elements.size
        if (n <= 1024) return elements
        // Example: 1500 frames keep indices 0 to 511 and 988 to 1499, dropping the 476 frames in
        // between.
        val result = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, result, 0, 512)
        System.arraycopy(elements, n - 512, result, 512, 512)
        return result
    }

    /**
     * The bundle comes before the event name here, the reverse of AnalyticsManager.logEvent.
     */
    fun logStatistic(bundle: Bundle, eventName: String) {
        AnalyticsManager.logEvent(eventName, bundle)
        TesterLogger.log(bundle, eventName)
        val keyAndParams = "$eventName:$bundle"
        Logger2.logDebug("statstics", keyAndParams)
    }

    companion object {
        @JvmStatic
        fun asDispatcher(executor: Executor): DispatcherBase {
            // An executor that already wraps a dispatcher gets that dispatcher back; any other
            // executor gets a new ExecutorDispatcher on each call.
            return (executor as? DispatcherBackedExecutor)?.dispatcher ?: ExecutorDispatcher(executor)
        }

        @JvmStatic
        fun unboxResult(value: Any?): Result<Any?> {
            // Only an ExceptionalCompletion becomes a failure carrying its cause; any other value,
            // null included, is a success.
            if (value is ExceptionalCompletion) {
                return Result.failure(value.cause)
            }
            return Result.success(value)
        }

        @JvmStatic
        fun getProgressionLastElement(start: Int, endInclusive: Int, step: Int): Int {
            // Both remainders are normalized into 0 until step. Example: 0..10 step 3 gives endMod
            // 1, startMod 0 and diff 1, so the result is 9.
            if (step > 0) {
                if (start < endInclusive) {
                    val endMod = (endInclusive % step).let { if (it < 0) it + step else it }
                    val startMod = (start % step).let { if (it < 0) it + step else it }
                    val diff = (endMod - startMod) % step
                    return endInclusive - (if (diff < 0) diff + step else diff)
                }
            } else {
                // In this branch step is at most 0, so this only catches zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > endInclusive) {
                    // Example: 10 down to 0 step -3 gives startMod 1, endMod 0 and diff 1, so the
                    // result is 1.
                    val modulus = -step
                    val startMod = (start % modulus).let { if (it < 0) it + modulus else it }
                    val endMod = (endInclusive % modulus).let { if (it < 0) it + modulus else it }
                    val diff = (startMod - endMod) % modulus
                    return (if (diff < 0) diff + modulus else diff) + endInclusive
                }
            }
            // An empty or single-element range returns endInclusive unchanged.
            return endInclusive
        }

        // When alwaysThrow is false, a timeout raised by this coroutine itself returns the block's result instead of throwing
        @JvmStatic
        fun runUndispatched(
            coroutine: ScopedCoroutine,
            alwaysThrow: Boolean,
            receiver: ScopedCoroutine,
            block: suspend ScopedCoroutine.() -> Any?
        ): Any? {
            val result: Any? = try {
                // Runs the block on the current thread without a dispatch; a synchronous throw
                // becomes an ExceptionalCompletion result.
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: DispatchException) {
                val cause = e.cause
                // For a DispatchException, the coroutine is failed with the inner cause, and that
                // cause, not the wrapper, is thrown.
                coroutine.completeWithFailure(ExceptionalCompletion(cause, false))
                throw cause
            } catch (th: Throwable) {
                ExceptionalCompletion(th, false)
            }
            val suspended = COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
            val state = coroutine.tryMakeCompleting(result)
            // A WAITING_FOR_CHILDREN state is also reported to the caller as suspended.
            if (state === WAITING_FOR_CHILDREN) {
                return suspended
            }
            coroutine.afterUndispatchedCompletion()
            if (state !is ExceptionalCompletion) return unwrapState(state)
            if (!alwaysThrow) {
                val caught = state.cause
                // Only a timeout raised for this same coroutine is exempt; a timeout from any
                // other coroutine is rethrown.
                if (caught is TimeoutCancellationException && caught.coroutine === coroutine) {
                    if (result is ExceptionalCompletion) {
                        // If the block threw by itself, its own exception is thrown instead of its
                        // result.
                        throw result.cause
                    }
                    return result
                }
            }
            throw state.cause
        }
    }
}
