/*
 * Builds a grid of remote-key buttons inside a constrained box: a column holds one row per entry
 * of rows, and each row holds one button or spacer per cell. invoke first derives an item size and
 * a horizontal spacing from the box's maximum width and height. It then emits layout nodes
 * directly through the Composer, pairing each startReusableNode with endNode and each
 * startReplaceGroup with endReplaceGroup. A click calls onSelect with that button's key, and
 * checkedItems and labels supply each button's checked state and label.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chart


import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
import dramerex.ComparableHelper
import alignment.AlignmentOptions
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import applier.ApplierChecks
import callbacks.BoundCallback
import layout.ColumnPolicies
import layout.ConstraintsScope
import layout.SpacerHelper
import layout.Spacing
import app.compose.functions.TabHelper
import app.ui.neumorphic.ChannelOverlayKt
import app.input.RemoteKey
import app.dispatch5.ScrollLambda
import units.DpValue

class ConstrainedBoxContent(
    @JvmField val horizontalGap: Float,
    @JvmField val verticalInset: Float,
    @JvmField val rows: List<List<RemoteKey?>>,
    @JvmField val onSelect: (RemoteKey) -> Unit,
    @JvmField val checkedItems: Set<RemoteKey>,
    @JvmField val labels: Map<RemoteKey, String>
) : Function3<Any, Any, Any, Unit> {
    override fun invoke(scope: Any, composer: Any, flags: Any) {
        val boxScope = scope as ConstraintsScope
        val composerState = composer as Composer
        var intValue = flags as Int
        // When the bits under mask 6 are zero, the caller left the scope's change state unknown,
        // so it is checked here: 4 marks it changed and 2 marks it unchanged.
        if ((intValue and 6) == 0) {
            intValue = intValue or (if (composerState.changed(boxScope)) 4 else 2)
        }
        // The first argument is false only when the masked flags equal 18, meaning bit 16 is set,
        // the scope is unchanged and bit 1 is clear. If the body does not run, the else branch
        // skips to the end of the group.
        if (composerState.shouldExecute((intValue and 19) != 18, intValue and 1)) {
            // Example with maxWidth 360, maxHeight 300, minButtonSize 12 and horizontalGap 12: the
            // width allows (360 − 36) / 4 = 81 and the height allows (300 − 24) / 3 = 92. Both are
            // combined with verticalInset through lesserOf to give the item size.
            val buttonSize = minButtonSize
            val maxHeightBySpacing = DpValue((boxScope.maxWidth() - buttonSize * 3f) / 4f)
            val maxHeight = DpValue((boxScope.maxHeight() - 2 * horizontalGap) / 3f)
            val finalHeight = ComparableHelper.lesserOf(
                maxHeightBySpacing,
                ComparableHelper.lesserOf(maxHeight, DpValue(verticalInset))
            ) as DpValue
            val minSpacing = DpValue(buttonSize)
            val itemSize = finalHeight.value
            // The spacing is the larger of minButtonSize and the width left after four items,
            // split three ways. With itemSize 80, (360 − 320) / 3 ≈ 13.3 beats 12. With 81 the
            // result is exactly 12, and a tie goes to minSpacing.
            val spacingFromWidth = DpValue((boxScope.maxWidth() - 4f * itemSize) / 3f)
            val finalWidth = if (minSpacing.compareTo(spacingFromWidth) >= 0) minSpacing else spacingFromWidth

            // The column fills the width, separates its rows by horizontalGap and centers them
            // horizontally.
            val outerModifier = Modifier.fillMaxWidth(1.0f)
            val columnAlignment = Spacing.spacedBy(horizontalGap)
            val verticalAlign = ColumnPolicies.columnPolicy(
                columnAlignment,
                AlignmentOptions.Defaults.centerHorizontally,
                composerState,
                54
            )

            // Column node holding the button rows
            val contentRowProviderIdentity = composerState.compositeKeyHashCode.hashCode()
            val contentRowCurrentComposer = composerState.currentCompositionLocalMap
            val contentRowModifier = composerState.materializeModifier(outerModifier)
            val contentRowConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            if (composerState.applier == null) {
                ApplierChecks.invalidApplier()
            }
            // On recomposition the existing node is reused, and a node is created only while
            // inserting. The matching endNode comes after all rows.
            composerState.startReusableNode()
            if (composerState.inserting) {
                composerState.createNode(contentRowConstructor)
            } else {
                composerState.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerState).set(verticalAlign, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerState).set(contentRowCurrentComposer, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val contentRowKeyHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is stored and applied only on insert or when it differs from
            // the remembered value, which avoids a redundant node update.
            if (composerState.inserting || composerState.rememberedValue() != contentRowProviderIdentity) {
                composerState.updateRememberedValue(contentRowProviderIdentity); composerState.apply(contentRowProviderIdentity, contentRowKeyHashSetter)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerState).set(contentRowModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            composerState.startReplaceGroup(1_566_336_247)

            // Each row becomes its own node, spaced by finalWidth and centered vertically. An
            // empty rows list leaves the column with no children.
            for (row in rows) {
                val rowModifier = Modifier.fillMaxWidth(1.0f)
                val horizontalAlignment = TabHelper.rowPolicy(
                    Spacing.SpacedArrangement(finalWidth.value, true, ScrollLambda(1)),
                    AlignmentOptions.Defaults.centerVertically,
                    composerState,
                    0
                )
                // Row node holding one line of buttons
                val buttonRowProviderIdentity = composerState.compositeKeyHashCode.hashCode()
                val buttonRowCurrentComposer = composerState.currentCompositionLocalMap
                val buttonRowModifier = composerState.materializeModifier(rowModifier)
                val buttonRowConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                if (composerState.applier == null) {
                    ApplierChecks.invalidApplier()
                }
                composerState.startReusableNode()
                if (composerState.inserting) {
                    composerState.createNode(buttonRowConstructor)
                } else {
                    composerState.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerState).set(horizontalAlignment, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerState).set(buttonRowCurrentComposer, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val buttonRowKeyHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composerState.inserting || composerState.rememberedValue() != buttonRowProviderIdentity) {
                    composerState.updateRememberedValue(buttonRowProviderIdentity); composerState.apply(buttonRowProviderIdentity, buttonRowKeyHashSetter)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerState).set(buttonRowModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                composerState.startReplaceGroup(61_641_370)

                // Null and non-null cells use different replace-group keys. A cell that switches
                // between spacer and button therefore replaces its slots instead of reusing
                // mismatched ones.
                for (remoteKey in row) {
                    if (remoteKey == null) {
                        // Empty cell keeps the grid aligned
                        composerState.startReplaceGroup(-1_224_847_660)
                        SpacerHelper.spacer(Modifier.size(androidx.compose.ui.unit.Dp(itemSize)), composerState, 0)
                        composerState.endReplaceGroup()
                    } else {
                        composerState.startReplaceGroup(-1_224_739_718)
                        // The non-short-circuit `or` makes both changed calls run every time, so
                        // the composer's slot sequence stays the same whatever the first result
                        // is.
                        val onSelectChanged = composerState.changed(onSelect) or composerState.changed(remoteKey.ordinal)
                        var onClickCallback = composerState.rememberedValue()
                        // Composer.Empty marks the first composition. The callback that binds
                        // onSelect to this key is rebuilt only then, or when onSelect or the key's
                        // ordinal changes.
                        if (onSelectChanged || onClickCallback === Composer.Empty) {
                            onClickCallback = BoundCallback(6, onSelect, remoteKey)
                            composerState.updateRememberedValue(onClickCallback)
                        }

                        // The checked state is membership in checkedItems, and a key missing from
                        // labels passes a null label.
                        ChannelOverlayKt.channelOverlay(
                            remoteKey,
                            onClickCallback as Function0<Unit>,
                            null,
                            itemSize,
                            checkedItems.contains(remoteKey),
                            labels[remoteKey],
                            composerState,
                            0
                        )
                        composerState.endReplaceGroup()
                    }
                }

                // The row's replace group and node close in the reverse order of opening. The
                // column's group and node close the same way after the loop.
                composerState.endReplaceGroup()
                composerState.endNode()
            }

            composerState.endReplaceGroup()
            composerState.endNode()
        } else {
            composerState.skipToGroupEnd()
        }
    }
}
