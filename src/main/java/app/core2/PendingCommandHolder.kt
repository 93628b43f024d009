/*
 * Delegating node holding one pending command node, null when none.
 */
package app.core2

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode

class PendingCommandHolder : DelegatingNode() {
    @JvmField
    var pendingCommand: DelegatableNode? = null
}
