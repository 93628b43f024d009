/*
 * Gates a pointer gesture on the MatrixState from the layout provider. tryStart selects on the
 * handler and tryEnd prepares it, each only while that state is attached. cancel clears the
 * handler.
 */
package app.android.factory

import app.dispatch.PositionPollTask
import app.remote.lambda.LayoutListener
import app.remote.lambda.LayoutScope
import app.remote.lambda.PointerHandler
import app.remote.lambda.PointerUtils
import layout.MatrixState

class TextLayoutCallback(
    private val layoutProvider: PositionPollTask,
    private val state: PointerHandler,
    private val offset: Long,
) : LayoutListener {
    override fun tryStart(presentationTimeMs: Long, scope: LayoutScope): Boolean {
        // With no state from the provider, starting is allowed without selecting, whereas tryEnd
        // returns false in the same case.
        val selectionController = layoutProvider() as MatrixState? ?: return true
        if (!selectionController.isAttached || !PointerUtils.containsAnchor(state, offset)) {
            return false
        }
        state.select()
        return true
    }

    override fun cancel() {
        state.clear()
    }

    override fun tryEnd(presentationTimeMs: Long, scope: LayoutScope, flags: Int): Boolean {
        val selectionController = layoutProvider() as MatrixState? ?: return false
        if (!selectionController.isAttached) return false
        state.prepare()
        // prepare runs before the anchor check, so it happens even when the result is false.
        return PointerUtils.containsAnchor(state, offset)
    }
}
