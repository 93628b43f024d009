/*
 * Keeps this node in its requester's list only while attached, so the requester's bringIntoView
 * reaches it; a requester of any other type is not tracked.
 */
package app.relocation

import androidx.compose.ui.Modifier

class BringIntoViewRequesterNode : Modifier.Node() {
    var requester: BringIntoViewAction? = null

    override val shouldAutoInvalidate: Boolean
        get() = false

    // Re-registers this node with its current requester.
    override fun onAttach() {
        val requester = requester
        // Removing first keeps the node listed once across repeated attaches.
        if (requester is BringIntoViewRequesterImpl) {
            requester.requesters.remove(this)
        }
        if (requester is BringIntoViewRequesterImpl) {
            requester.requesters.add(this)
        }
        this.requester = requester
    }

    override fun onDetach() {
        val requester = requester
        if (requester is BringIntoViewRequesterImpl) {
            requester.requesters.remove(this)
        }
    }
}
