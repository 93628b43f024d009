/*
 * Passes a transform matrix's values to the node owner's applyTransform, but only while the node
 * is attached; otherwise nothing happens.
 */
package app.dispatch5

import app.graphics.TransformMatrix
import app.layout.LayoutSupport
import app.node.ComposeNode

class LayoutSizeAction(val node: ComposeNode) : Function1<TransformMatrix, Unit> {
    override fun invoke(delegatable: TransformMatrix): Unit {
        val metrics = delegatable.values
        if (node.isAttached()) {
            LayoutSupport.ownerOf(node).applyTransform(node, metrics)
        }
    }
}
