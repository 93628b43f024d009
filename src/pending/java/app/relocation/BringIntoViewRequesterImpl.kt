package app.relocation

import bringintoview.BoundsProvider
import bringintoview.bringIntoView
import geometry.Rect
import vector.MutableVector

class BringIntoViewRequesterImpl : BringIntoViewAction {
    val requesters = MutableVector<BringIntoViewRequesterNode>(arrayOfNulls<BringIntoViewRequesterNode>(16))

    // Asks the registered nodes one after another, over the nodes present at the start.
    override suspend fun bringIntoView(rect: Rect?) {
        // Content and size are read once, so nodes added during the loop are not asked. Each node
        // gets a provider that always returns the same rect.
        val content = requesters.content
        val size = requesters.size
        for (i in 0 until size) {
            val requester = content[i] as BringIntoViewRequesterNode
            requester.bringIntoView(BoundsProvider { rect })
        }
    }
}
