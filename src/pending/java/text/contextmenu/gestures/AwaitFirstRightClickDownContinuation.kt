@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package text.contextmenu.gestures

import app.focus.util.MirrorFocusHelper
import app.graphics.layer.CoroutineScopeHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of one suspended awaitOnMain call so that it can carry on where it stopped.
 */
internal class AwaitFirstRightClickDownContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label = 0
    var scope: CoroutineScopeHolder? = null
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result, which may hold a failure, for the resumed call to read.
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed with this continuation.
        this.label = Int.MIN_VALUE or this.label
        return MirrorFocusHelper.awaitOnMain(null, this)
    }
}
