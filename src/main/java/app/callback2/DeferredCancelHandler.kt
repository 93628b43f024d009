package app.callback2

import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

class DeferredCancelHandler(
    @JvmField val d: FutureAdapter.Completer<Any?>,
    @JvmField val source: Deferred<*>,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        when {
            // On successful completion, complete the future with the result
            // of the deferred.
            throwable == null -> {
                // A null cause means normal completion, so getCompleted returns the result here
                // instead of throwing.
                d.set(source.getCompleted())
            }
            // When cancelled, mark the completer and cancel its future.
            throwable is CancellationException -> {
                // setCancelled marks the completer as attempted even when its future cannot be
                // cancelled, and clears its references only when the cancel succeeds.
                d.setCancelled()
            }
            // On unsuccessful completion, call completeExceptionally.
            else -> {
                d.setException(throwable)
            }
        }
    }

}
