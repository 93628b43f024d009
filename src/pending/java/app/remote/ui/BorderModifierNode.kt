/*
 * Border node that keeps width, brush and shape as mutable state and hands drawing to a delegated
 * cache-draw node built from a dispatcher that receives this node.
 */
package app.remote.ui

import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.DelegatingNode
import app.dispatch4.LambdaDispatcher

internal class BorderModifierNode(
    var width: Float,
    var brush: Brush,
    var shape: Shape
) : DelegatingNode(), o0000oO.o000000_2 {

    val delegate: CacheDrawModifierNode = delegate(CacheDrawModifierNode(LambdaDispatcher(2, this)))
    var borderCache: BorderCache? = null

    override fun OooOoOO(): Boolean = false

    override fun Oooo0o0(receiver: app.sort.Oooo000_2) {}

    override fun o000OOo0() = false
}
