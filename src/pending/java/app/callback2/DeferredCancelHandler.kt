package app.callback2

import futures.FutureAdapter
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
                d.complete(source.getCompleted())
            }
            // When cancelled, mark the completer and cancel its future.
            throwable is CancellationException -> {
                // The completer is marked as attempted even when its future cannot be cancelled.
                d.settingAttempted = true
                val awaiter = d.future
                if (awaiter != null && awaiter.delegate.cancel(true)) {
                    // The references are cleared only when the cancel succeeds; otherwise they
                    // stay in place.
                    d.key = null
                    d.future = null
                    d.cancelFuture = null
                }
            }
            // On unsuccessful completion, call completeExceptionally.
            else -> {
                d.completeExceptionally(throwable)
            }
        }
    }

}
