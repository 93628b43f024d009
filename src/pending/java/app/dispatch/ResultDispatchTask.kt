/*
 * Delivers a pending result to the callback registered under the key found at index in the
 * registry's keys. If no callback is attached, the result is stored in pendingResults instead. An
 * unknown index does nothing.
 */
package app.dispatch

import app.lifecycle.ResultCallback
import app.result.ResultContract

class ResultDispatchTask(
    val activityResultRegistry: AdContext.ResultRegistryImpl,
    val index: Int,
    val activityResult: ResultContract.PendingResult2,
) : Runnable {
    override fun run() {
        val activityResult3 = activityResult.result
        val key = activityResultRegistry.keys.get(index)
        if (key == null) { return }
        val keyedCallback = activityResultRegistry.callbacks.get(key)
        // With no live callback, the key leaves pendingKeys and the result is kept under that key
        // in pendingResults.
        if (keyedCallback?.callback == null) {
            activityResultRegistry.pendingKeys.remove(key)
            activityResultRegistry.pendingResults.put(key, activityResult3)
            return
        }

        val callback = keyedCallback.callback as ResultCallback<Any?>
        // The callback fires only if the key was still in launchedKeys. Removing it first means a
        // repeated dispatch for the same key delivers nothing.
        if (activityResultRegistry.launchedKeys.remove(key)) {
            callback.onResult(activityResult3)
        }
    }
}
