/*
 * Answers a child's bring-into-view request with two concurrent coroutines. One asks config to
 * scroll the child's bounds into this node's viewport. The other sends the rect from
 * DeferredAction kind 0 on to this node's parents; that rect is the same bounds shifted by the
 * pending scroll. Bounds are read lazily through providers and stay null until onPlaced has run.
 */
package app.relocation

import androidx.compose.ui.Modifier
import bringintoview.BoundsProvider
import bringintoview.BringIntoViewParent
import bringintoview.bringIntoView
import geometry.Rect
import layout.LayoutCoordinates
import node.DelegatableNodes
import node.LayoutAwareNode
import node.NodeCoordinator
import scope.coroutineScope
import scope.launch
import scroll.ContentInViewNode

class BringIntoViewResponderNode :
        Modifier.Node(),
        BringIntoViewParent,
        LayoutAwareNode {
    lateinit var config: ContentInViewNode
    var attached: Boolean = false

    companion object {
        // Bounds from the provider, moved into this node's coordinates; null until placed.
        @JvmStatic
        fun localRectOf(node: BringIntoViewResponderNode, childCoordinates: NodeCoordinator, boundsProvider: BoundsProvider): Rect? {
            // isAttached can already be true before onPlaced sets attached, so both are required
            // before coordinates are read.
            if (node.isAttached && node.attached) {
                val layoutCoordinates = DelegatableNodes.requireLayoutCoordinates(node)
                val child = if (childCoordinates.tailNode().isAttached) childCoordinates else null
                if (child != null) {
                    val rect = boundsProvider.invoke() as Rect?
                    if (rect != null) {
                        // Moves the child-local rect by the child's box offset here; a rect at
                        // (0,10) in a child whose box starts at (5,100) becomes (5,110).
                        return rect.translate(layoutCoordinates.localBoundingBoxOf(child, false).topLeft())
                    }
                }
            }
            return null
        }
    }

    override val shouldAutoInvalidate: Boolean
        get() = false

    override suspend fun bringChildIntoView(childCoordinates: NodeCoordinator, boundsProvider: BoundsProvider) {
        val parentRect = DeferredAction(this, childCoordinates, 0, boundsProvider)
        // coroutineScope waits for both launches, so this returns only after the scroll and the
        // parent request finish.
        coroutineScope {
            launch {
                config.bringChildIntoView(BoundsProvider { localRectOf(this@BringIntoViewResponderNode, childCoordinates, boundsProvider) })
            }
            launch {
                this@BringIntoViewResponderNode.bringIntoView(BoundsProvider { parentRect.invoke() as Rect? })
            }
        }
    }

    override fun onPlaced(coordinates: LayoutCoordinates) {
        attached = true
    }
}
