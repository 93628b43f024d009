/*
 * Emits, straight through the Composer, a full-width column with one full-width row per entry of
 * rows, where each slot is a ChannelItem for a key or a blank spacer for null. Icon size and gap
 * are derived once per call from the scope's size, padding and DpadStyle.iconPadding, and every
 * row shares them. Nodes and replace groups are opened and closed in strict nesting.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui4


import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import alignment.Alignment
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import app.input.RemoteKey
import app.remote.state.Arrangement
import app.remote.state.BoxWithConstraintsScope
import app.remote.state.ColumnLayouts
import app.remote.state.Layouts
import app.remote.state.RowLayouts
import app.ui.neumorphic.PlayerOverlayKt
import arrangement.AlignLambda
import callbacks.IndexedLambda
import composables.Composables
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import lang.VoidResult
import uinode.ComposeUiNode
import unit.Dp
import updater.Updater

/**
 * Grid of option keys: a column with one row per entry of [rows]; a null entry leaves an empty slot.
 */
class OptionRowsContent(
    val padding: Float,
    val spacing: Float,
    val rows: List<List<RemoteKey?>>,
    val onSelect: Function1<RemoteKey, Any>,
    val selected: Set<RemoteKey>,
    val labels: Map<RemoteKey, String>
) : Function3<BoxWithConstraintsScope, Composer, Int, Any> {

    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        value: Int
    ): Any {
        var intValue = value
        // When the caller gave no verdict on scope (bits 0x6 clear), this records 0x4 if the scope
        // changed since the last composition and 0x2 if it did not.
        if ((intValue and 0x6) == 0) {
            intValue = intValue or if (composer.changed(scope)) 0x4 else 0x2
        }

        // The body runs unless the masked bits equal 0x12: for value 0 with an unchanged scope,
        // intValue is 0x2, which masks to 0x2, so the body still runs.
        if (composer.shouldExecute((intValue and 0x13) != 0x12, intValue and 0x1)) {
            val gap = spacing
            val iconPadding = DpadStyle.iconPadding
            val columns = 4
            // This is the width per icon when four columns share maxWidth minus three iconPadding
            // gaps; with 360 and 12, it is (360 - 36) / 4 = 81.
            val iconFromTotalWidth = Dp((scope.maxWidth - iconPadding * 3f) / columns.toFloat())
            val iconFromHeight = dramerex.o000ooO_2.OooOO0(
                Dp((scope.maxHeight - 2f * padding) / 3f),
                Dp(gap)
            )
            // Every ChannelItem and spacer uses this size, so blank slots take the same room as
            // keys.
            val maxAllowedIcon = dramerex.o000ooO_2.OooOO0(iconFromTotalWidth, iconFromHeight)
            val idealMinIcon = Dp(iconPadding)
            // This is the width left for the three gaps between four icons; with 360 and 81, it is
            // (360 - 324) / 3 = 12.
            val targetFromEvenColumns = Dp((scope.maxWidth - (maxAllowedIcon.value * columns)) / 3f)
            // The row gap is the larger of iconPadding and that leftover, with a tie going to
            // iconPadding, so it never drops below iconPadding.
            val finalIconSize = if (idealMinIcon >= targetFromEvenColumns) idealMinIcon else targetFromEvenColumns

            // Column node holding the rows
            val columnModifier = Modifier.fillMaxWidth(1.0f)
            val columnPolicy = ColumnLayouts.columnMeasurePolicy(
                Arrangement.spacedBy(padding),
                Alignment.CenterHorizontally,
                composer,
                54
            )
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            val columnConstructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            // A node is created on first insertion and reused on recomposition; the Updater.set
            // calls below then apply to that node.
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val columnSetKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored and pushed to the node only when inserting or when it differs
            // from the remembered one.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, columnSetKeyHash)
            }
            Updater.set(composer, columnMaterialized, ComposeUiNode.SetModifier)
            // One group wraps the loop so that the number of rows can change between compositions;
            // it closes just before the column's endNode.
            composer.startReplaceGroup(1566336247)
            for (rowItems in rows) {
                // Row node, items spaced by the computed icon gap
                val rowModifier = Modifier.fillMaxWidth(1.0f)
                Arrangement.Start
                // Items in a row are separated by finalIconSize, which is the computed gap rather
                // than an icon size.
                val rowArrangement = Arrangement.SpacedAligned(finalIconSize.value, true, AlignLambda(1))
                val rowPolicy = RowLayouts.rowMeasurePolicy(rowArrangement, Alignment.Top, composer, 0)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materializeModifier(rowModifier)
                val rowConstructor = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    Composables.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowConstructor)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set(composer, rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                val rowSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, rowSetKeyHash)
                }
                Updater.set(composer, rowMaterialized, ComposeUiNode.SetModifier)
                composer.startReplaceGroup(61641370)
                for (item in rowItems) {
                    // Null and non-null slots use separate group keys, so a slot that switches
                    // between spacer and key replaces its content instead of reusing mismatched
                    // slots.
                    if (item == null) {
                        composer.startReplaceGroup(-1224847660)
                        Layouts.spacer(
                            Modifier.size(androidx.compose.ui.unit.Dp(maxAllowedIcon.value)),
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1224739718)
                        val callback = onSelect
                        // The non-short-circuit or makes both changed calls run every time, which
                        // keeps the slot reads in the same order on each composition.
                        val invalid = composer.changed(callback) or composer.changed(item.ordinal)
                        // Remembered click callback, recreated when the callback or key changes
                        var onClick = composer.rememberedValue()
                        // Composer.Empty means nothing was remembered yet, as on the first
                        // composition.
                        if (invalid || onClick === Composer.Empty) {
                            onClick = IndexedLambda(2, callback, item)
                            composer.updateRememberedValue(onClick)
                        }
                        // A key is marked as selected when it is in the selected set, and
                        // labels[item] is null for keys without a label.
                        @Suppress("UNCHECKED_CAST")
                        PlayerOverlayKt.ChannelItem(
                            item,
                            onClick as Function0<Any>,
                            null,
                            maxAllowedIcon.value,
                            selected.contains(item),
                            labels[item],
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    }
                }
                composer.endReplaceGroup()
                composer.endNode()
            }
            composer.endReplaceGroup()
            composer.endNode()
        } else {
            // This branch is reached when inputs are unchanged and skipping is allowed, so the
            // group's previous content stays in place.
            composer.skipToGroupEnd()
        }
        return VoidResult.VALUE
    }
}
