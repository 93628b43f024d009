/*
 * Holds requests that each wait on a continuation, with two ways to settle all of them: cancel
 * each one, or resume each one and then empty the queue.
 */
package app.cast.dispatch

import crypto.serialization.ActionQueue
import app.coroutines.ContinuationResumer
import app.coroutines.Interest
import app.media.Failures
import java.util.concurrent.CancellationException

class PendingRequests {
    val requests = ActionQueue<RequestNode.RequestEntry>(arrayOfNulls<RequestNode.RequestEntry>(16))

    fun cancelAll(cause: CancellationException?) {
        val q = requests
        val size = q.size
        val interests = arrayOfNulls<Interest<Unit>>(size)

        // Collect every continuation before cancelling any of them
        for (i in 0..size - 1) {
            interests[i] = (q.content[i] as RequestNode.RequestEntry).continuation
        }
        // The snapshot is needed because cancelling is expected to remove entries from requests,
        // as the size check below demands. Removing entries would shift the live indices during
        // the loop.
        for (interest in interests) {
            interest!!.cancel(cause)
        }

        // Every request must be gone once all of them are cancelled
        if (q.size != 0) {
            Failures.failIllegalState("uncancelled requests present")
        }
    }

    fun resumeAll() {
        val q = requests
        for (i in 0..q.size - 1) {
            val entry = q.content[i] as RequestNode.RequestEntry
            (entry.continuation as ContinuationResumer<Unit>).resumeWith(Unit)
        }
        // The queue is cleared only after the loop, so the indices stay valid while each entry is
        // resumed.
        requests.clear()
    }
}
