/*
 * Declares the contract for actions that build a node from a shared event source.
 */
package app.core2

import androidx.compose.ui.node.DelegatableNode
import app.flow.SharedEventSource

interface ActionBase : EffectFactory {
    fun create(source: SharedEventSource): DelegatableNode
    override fun hashCode(): Int
}
