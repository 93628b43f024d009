/*
 * Draws one pager page inside a BoxWithConstraints by emitting a Box layout node directly on the
 * composer. The box is sized from the constraints' maxHeight plus topPadding, and layoutMode
 * decides what fills it. Mode 0 shows RemoteLayoutContent3.ToolbarSection, mode 1 shows
 * RemoteLayoutContent3.ControlsRow, and any other mode leaves the box empty. The actions handed to
 * those sections are built from popupState and kept in the composer's remembered slots. The calls
 * must stay balanced: the node started here is closed by endNode only after the chosen group has
 * ended.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

// Box's cached measure policy and the applier check are library-internal helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pager

import app.remote.control.RemoteKeyHandler
import app.input.RemoteCapabilities
import app.dispatch5.ListSupplier
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

class BoxWithConstraintsContent(
    val topPadding: Float,
    val layoutMode: Int,
    val keyAction: RemoteKeyHandler,
    val keyState: RemoteCapabilities,
    val popupState: MutableState<Boolean>
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        var changedRef = changed
        // When the caller gave no change information for scope in bits 1–2, the composer is asked,
        // and the answer is recorded as 4 (changed) or 2 (unchanged).
        if ((changedRef and 0x6) == 0) {
            changedRef = changedRef or if (composer.changed(scope)) 4 else 2
        }
        // The body is skipped only when the masked bits equal 0x12. For example, changed 0 with an
        // unchanged scope becomes 2, and 2 and 0x13 is 2, so the body still runs.
        if (composer.shouldExecute((changedRef and 0x13) != 0x12, changedRef and 1)) {
            // Taller than the pager viewport; page 0 pins the top, other pages the bottom.
            val boxModifier = with(scope) {
                Modifier
                    .height(maxHeight + topPadding.dp)
                    .align(if (layoutMode == 0) Alignment.TopCenter else Alignment.BottomCenter)
            }

            // Inlined Box: the layout node is emitted directly on the composer.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(boxModifier)
            val factory = ComposeUiNode.Constructor
            // Creating the node below needs a UI applier, so any other applier is rejected before
            // a node is started.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new ComposeUiNode is created. On later passes the existing
            // node is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The updater writes a property only when it is inserting or the value differs from
            // the stored one, so an unchanged policy, locals, hash or modifier costs nothing on
            // recomposition.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.set(materialized, ComposeUiNode.SetModifier)

            // Each branch opens a replaceable group with its own key, so switching layoutMode
            // discards the other branch's remembered slots instead of reading them with the wrong
            // types.
            if (layoutMode == 0) {
                composer.startReplaceableGroup(1090020198)
                // Remembered with no keys, the action is created when the slot is empty and then
                // reused on every later pass.
                var dismissAction = composer.rememberedValue()
                if (dismissAction === Composer.Empty) {
                    dismissAction = DismissColorPopupAction(popupState)
                    composer.updateRememberedValue(dismissAction)
                }
                RemoteLayoutContent3.ToolbarSection(
                    keyAction,
                    keyState,
                    dismissAction as () -> Unit,
                    composer,
                    384
                )
                composer.endReplaceableGroup()
            } else if (layoutMode == 1) {
                composer.startReplaceableGroup(1090028689)
                var dismissAction = composer.rememberedValue()
                if (dismissAction === Composer.Empty) {
                    dismissAction = DismissColorPopupFunction(popupState)
                    composer.updateRememberedValue(dismissAction)
                }
                // The two rememberedValue reads take consecutive slots, so their order here must
                // stay the same on every pass or the two actions would swap.
                var secondaryAction = composer.rememberedValue()
                if (secondaryAction === Composer.Empty) {
                    secondaryAction = ListSupplier(popupState, 1)
                    composer.updateRememberedValue(secondaryAction)
                }
                RemoteLayoutContent3.ControlsRow(
                    keyAction,
                    keyState,
                    dismissAction as () -> Unit,
                    secondaryAction as () -> Unit,
                    composer,
                    3456
                )
                composer.endReplaceableGroup()
            } else {
                // An empty group keeps the group structure uniform for layout modes other than 0
                // and 1.
                composer.startReplaceableGroup(-568441698)
                composer.endReplaceableGroup()
            }

            // Closes the Box node opened by startReusableNode, so the child groups above must
            // already be ended.
            composer.endNode()
        } else {
            // Skipping jumps over the node and its children and keeps what was composed last time.
            composer.skipToGroupEnd()
        }
    }
}
