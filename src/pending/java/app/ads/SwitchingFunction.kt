/*
 * The kind chosen at construction selects one of four branches, and captured supplies each
 * branch's second operand. Each branch casts both p1 and captured to the types it expects, so a
 * mismatched pairing throws ClassCastException. Branches 2 and 3 act only through side effects and
 * return Unit.
 */
package app.ads

import androidx.compose.ui.platform.AndroidComposeView
import app.coroutines.ComposeEvent
import app.interop.ViewHost
import app.node.ComposeNode
import app.sort.ConfigHolder
import app.sort.EventDispatcher
import app.sort.RequestSink
import app.text.TextInputNode
import app.unit.PackedOffset
import app.unit.PackedSize

class SwitchingFunction(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any {
    // dispatches by kind: packed offset, text input node, dispatch, attach to view host
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                // Only the low 32 bits are read: packed 0x0000000A00000014 gives height 20.
                val height = ((p1 as PackedSize).packedValue and 0xffffffffL).toInt()
                @Suppress("UNCHECKED_CAST")
                val newY = (captured as (Int) -> Int).invoke(height)
                // The upper 32 bits are always zero, and masking stops a negative newY from
                // setting them.
                PackedOffset((0L shl 32) or (newY.toLong() and 0xffffffffL))
            }
            1 -> {
                val composeMailbox = p1 as ComposeEvent
                val recomposeScope = captured as AndroidComposeView
                val textInputService = recomposeScope.textInputService
                val textInputNode = TextInputNode(recomposeScope, textInputService, composeMailbox)
                textInputNode
            }
            2 -> {
                val screenInfo = p1 as RequestSink
                val request = captured as ConfigHolder
                EventDispatcher.dispatch(screenInfo, request.value)
                Unit
            }
            else -> {
                val dense = p1 as ComposeNode
                val textInputNode = captured as ViewHost
                // Throws NullPointerException when unwrap returns null.
                val boxedNode = dense.unwrap()!!
                textInputNode.attach(boxedNode)
                Unit
            }
        }
}
