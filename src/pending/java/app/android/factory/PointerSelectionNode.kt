/*
 * Builds a pointer-input modifier once, at construction. A PointerDownHandler and a
 * TextLayoutCallback share one layout provider, the pointer handler and the anchor, and are
 * combined into a single suspend pointer-input element that carries the default hover icon.
 */
package app.android.factory

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.dispatch.PositionPollTask
import app.functions2.PointerCallbacks
import app.graphics.layer.PointerIcons
import app.remote.lambda.CombinedHandler
import app.remote.lambda.PointerHandler
import app.text.CommonUtils

class PointerSelectionNode(
    private val anchor: Long,
    private val pointerHandler: PointerHandler,
    private val anchorRefresher: Long,
) : PointerCallbacks {
    /**
     * Starts as ResolvedTextStyle.EMPTY, with both styles null.
     */
    var state = ResolvedTextStyle.EMPTY

    /**
     * Starting a gesture cancels whatever the pointer handler has in progress. Cancel and stop do
     * nothing on this node.
     */
    override fun onStart() {
        pointerHandler.cancel()
    }

    override fun onCancel() {
        // No-op
    }

    override fun onStop() {
        // No-op
    }

    /**
     * This initialiser runs during construction, after state is set, so the provider is handed
     * this node while the node is still being built.
     */
    val modifier: Modifier =
        run {
            // The same provider and handlers serve as keys and inside the combined handler.
            val layoutProvider = PositionPollTask(2, this)
            val pointerDownHandler =
                PointerDownHandler(
                    layoutProvider,
                    pointerHandler,
                    anchor,
                )
            val layoutCallback =
                TextLayoutCallback(
                    layoutProvider,
                    pointerHandler,
                    anchor,
                )
            // The hover icon wraps the whole element, which takes the layout callback and the down
            // handler as its first two arguments and null as its third.
            CommonUtils.withPointerHoverIcon(
                SuspendPointerInputElement(
                    layoutCallback,
                    pointerDownHandler,
                    null,
                    CombinedHandler(
                        layoutCallback,
                        pointerDownHandler,
                    ),
                ),
                PointerIcons.Default,
            )
        }
}
