package app.callback2

import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred

// Wraps this deferred in a future that completes when the deferred does.
fun Deferred<*>.toDeferred(): ListenableFuture<Any?> {
    // Un-merged from CallbackAdapter (merged class) case 0, attach: the completion handler goes on
    // this deferred, and DeferredCancelHandler resolves the completer once the deferred finishes.
    return FutureAdapter.getFuture { completer ->
        invokeOnCompletion(DeferredCancelHandler(completer, this))
        "Deferred.asListenableFuture"
    }
}
