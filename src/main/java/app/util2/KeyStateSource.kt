/*
 * Node interface exposing two boolean queries about the current key's handling state.
 */
package app.util2

import androidx.compose.ui.node.DelegatableNode

interface KeyStateSource : DelegatableNode {
    fun isKeyHandled(): Boolean
    fun isKeyConsumed(): Boolean
}
