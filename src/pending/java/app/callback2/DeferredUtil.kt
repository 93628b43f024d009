package app.callback2

import futures.FutureAdapter
import kotlinx.coroutines.Deferred

// Wraps this deferred in a future that completes when the deferred does.
fun Deferred<*>.toDeferred(): FutureAdapter.SafeFuture<Any?> {
    // Kind 0 makes CallbackAdapter.attach register the completion handler on this deferred.
    return FutureAdapter.getFuture(CallbackAdapter(0, this))
}
