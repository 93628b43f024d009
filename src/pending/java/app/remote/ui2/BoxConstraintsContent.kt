/*
 * Draws one pager page inside a BoxWithConstraints by emitting a single Box layout node. The
 * node's width comes from the held offset plus a value read from the scope, and its alignment and
 * children are chosen by page. The alignment field carries the page index passed in by
 * PagerPageContent: page 0 gets an ActionsBar, page 1 an ActionsPanel, and any other page an empty
 * Box. All callbacks are built from the shared popup state and remembered, so recompositions reuse
 * them.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui2



import androidx.compose.foundation.layout.width
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.functions.ActionDispatcher
import app.input.RemoteCapabilities
import app.remote.spec.RemoteSpec

/** BoxWithConstraints content of one pager page; pages 0 and 1 show their own key layouts. */
class BoxConstraintsContent(
    private val offset: Float,
    private val alignment: Int,
    private val itemContent: RemoteSpec,
    private val itemOwner: RemoteCapabilities,
    private val state: MutableState<Boolean>,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var bits = changed
        // If the caller left the scope's change bits empty, composer.changed(scope) decides
        // between 4 (changed) and 2 (unchanged), so the skip check below has an answer.
        if ((bits and 6) == 0) {
            bits = bits or (if (composer.changed(scope)) 4 else 2)
        }
        // When the masked bits equal 18, for example 2 for an unchanged scope plus 16, the
        // composer may jump to the group end; any other pattern makes it run the body.
        if (!composer.shouldExecute((bits and 0x13) != 18, bits and 1)) {
            composer.skipToGroupEnd()
        } else {
            // Width in dp is the constructor offset plus scope.OooO00o(): an offset of 8 and a
            // result of 100 give a 108 dp wide Box.
            val offset = Modifier.width(androidx.compose.ui.unit.Dp(this.offset + scope.OooO00o()))
            // Page 0 uses Alignment.OooO0Oo and every other page uses Alignment.OooO0o, applied
            // through the BoxWithConstraints scope.
            val alignment = if (this.alignment == 0) Alignment.OooO0Oo else Alignment.OooO0o
            val modifier = with(scope) { offset.align(alignment) }
            // Children are placed by Alignment.OooO00o, and min constraints are not passed on to
            // them.
            val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(Alignment.OooO00o, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val compositionLocalMap = composer.currentCompositionLocalMap
            // Composed modifiers are resolved against this composer before they are set on the
            // node.
            val composed = composer.materializeModifier(modifier)
            // Box layout node, emitted inline.
            val emitter = ComposeUiNode.Constructor
            if (composer.applier == null) {
                throw IllegalStateException("Invalid applier")
                throw NullPointerException()
            }
            // A fresh node is created while inserting and the existing one is reused otherwise;
            // every branch below ends at endNode, which must stay paired with this call.
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(emitter) else composer.useNode()
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The hash is applied only on first insertion or when it differs from the remembered
            // copy, which avoids a redundant node update on each recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(composed, ComposeUiNode.SetModifier)
            // Each page opens its own replace group, so pages never reuse each other's remembered
            // slots.
            when (this.alignment) {
                0 -> {
                    composer.startReplaceGroup(1090020198)
                    // Created once and then read back from the composer, so ActionsBar gets the
                    // same callback instance across recompositions.
                    val onColorClick = composer.rememberedValue().let { cached ->
                        if (cached === Composer.Empty) {
                            DismissColorPopupRef(state).also { composer.updateRememberedValue(it) }
                        } else {
                            cached
                        }
                    }
                    ActionsBar(content = itemContent, contentOwner = itemOwner, onColorClick = onColorClick as () -> Unit, theme = composer, changed = 384)
                    composer.endReplaceGroup()
                }

                1 -> {
                    composer.startReplaceGroup(1090028689)
                    val onDismiss = composer.rememberedValue().let { cached ->
                        if (cached === Composer.Empty) {
                            DismissColorPopupAction(state).also { composer.updateRememberedValue(it) }
                        } else {
                            cached
                        }
                    }
                    // This is the second remembered slot in the same group, so the order of the
                    // two reads must match the order of the writes or the cached callbacks get
                    // swapped.
                    val onColorClick = composer.rememberedValue().let { cached ->
                        if (cached === Composer.Empty) {
                            ActionDispatcher(10, state).also { composer.updateRememberedValue(it) }
                        } else {
                            cached
                        }
                    }
                    ActionsPanel(itemContent, itemOwner, onDismiss as () -> Unit, onColorClick as () -> Unit, composer, 3456)
                    composer.endReplaceGroup()
                }

                else -> {
                    // Other pages still open and close an empty group and leave the Box node
                    // without children.
                    composer.startReplaceGroup(-568441698)
                    composer.endReplaceGroup()
                }
            }
            composer.endNode()
        }
    }
}
