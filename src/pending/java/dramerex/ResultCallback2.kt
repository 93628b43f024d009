/*
 * Forwards a finished ad request to the owner's eventBus as a RequestCompleteEvent, launched in a
 * new coroutine.
 */
package dramerex

import ads.core.AdRequestCallback
import adcore.AdRequestResult
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

internal class ResultCallback2(private val owner: AdController) : AdRequestCallback {
    override fun onRequestComplete(result: AdRequestResult?) {
        // A null result is dropped silently, so no event is raised for it.
        if (result != null) {
            val requestCompleteEvent = RequestCompleteEvent(owner, result, null)
            owner.eventBus.launch(EmptyCoroutineContext, block = EventBlock(requestCompleteEvent, null))
        }
    }
}
