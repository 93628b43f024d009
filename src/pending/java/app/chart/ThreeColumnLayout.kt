/*
 * Lays out three composable children in one row that fills the width: the first and third get the
 * same width and the middle one gets the rest. The three widths come from the value returned by
 * OooO00o minus three spacings, split by weight and total. The row node is opened and stays open
 * while the three column boxes are opened, filled and closed in turn. Every box is set up in the
 * same order: measure policy, locals, key, modifier, then content.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chart


import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.materializeModifier
import alignment.SelectionEntry
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ExpandState
import app.compose.functions.ArrangementHelper
import app.compose.functions.BoxWithConstraintsScope
import app.compose.functions.LayoutHelper
import app.compose.functions.RowPolicies
import app.crypto.bridge.ProtoSerializationAdapter
import app.dispatch4.ApplierChecks
import kotlin.jvm.functions.Function3

/**
 * Places three children in one row. The first and third get the same size, and the middle gets the
 * rest of the width plus one spacing.
 */
class ThreeColumnLayout(
    val spacing: Float,
    val weight: Int,
    val total: Int,
    val first: ExpandState,
    val second: ExpandState,
    val third: ExpandState,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    /**
     * Called by the composer with the scope and changed bits. It either emits the row and its
     * three boxes or skips all of them.
     */
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // Local copies are kept because the changed bits may be widened below, and that must not
        // touch the argument.
        var localScope = scope
        var localChanged = changed

        // Bits 0x6 are set only when the caller left them zero: 4 or 2, from
        // composer.changed(scope).
        if ((localChanged and 0x6) == 0) {
            localChanged = localChanged or if (composer.changed(localScope)) 4 else 2
        }

        // The group is skipped only when the masked bits equal 0x12, meaning bits 0x2 and 0x10 are
        // set and 0x1 is clear. Bit 0x1 is passed on separately as the second argument.
        if (composer.shouldExecute((localChanged and 0x13) != 0x12, localChanged and 0x1)) {
            // Three spacings are reserved here, but the row has only two gaps between its three
            // children. The middle column adds the third spacing back, so the columns and gaps
            // fill the whole width.
            val totalSpacing = spacing * 3
            // This is the width left for the columns after three spacings. A negative result gives
            // negative widths below.
            val contentWidth = localScope.OooO00o() - totalSpacing
            val segmentWeight = weight.toFloat()
            val segmentTotal = total.toFloat()

            // 分列宽度计算逻辑
            val weightedTotalWidth = contentWidth * segmentWeight
            // Example: width 330, spacing 10, weight 1, total 2 gives contentWidth 300 and
            // normalizedTotal 6. The outer columns are 50 each and the middle is 300*4/6+10 = 210,
            // so 50+210+50 plus two gaps of 10 makes 330. If weight and total are both 0, this
            // divisor is 0 and both sizes become NaN.
            val normalizedTotal = segmentWeight * 2 + segmentTotal * 2
            // With the file's example, 300 * 1 / 6 = 50. The same value is used for both outer
            // columns, so they always match.
            val firstColumnWidth = weightedTotalWidth / normalizedTotal
            val rowHeight = contentWidth * segmentTotal * 2 / normalizedTotal + spacing

            // The outer row spans the whole parent width. Its children get fixed widths from the
            // column modifiers below.
            val containerModifier = Modifier.fillMaxWidth(1.0f)
            // spacedBy(spacing) makes the two gaps between the three boxes. The 0x30 is passed as
            // the changed flags for this call.
            val crossRowConfig = RowPolicies.rowMeasurePolicy(
                ArrangementHelper.spacedBy(spacing),
                SelectionEntry.Defaults.rowAlignment,
                composer,
                0x30
            )
            // The key, locals and modifier are read before startReusableNode, so they describe the
            // position where the row node is placed.
            val compositeKey = composer.compositeKeyHashCode.hashCode()
            val compositionLocalMap = composer.currentCompositionLocalMap
            // The modifier is resolved through the composer before it is stored on the node with
            // SetModifier.
            val rowModifier = composer.materializeModifier(containerModifier)
            // This one factory is used by createNode for all four nodes, the row and each column
            // box.
            val nodeApplier = androidx.compose.ui.node.ComposeUiNode.Constructor

            // A null is reported and then ends with NullPointerException. Each of the four blocks
            // below starts with this same check.
            if (composer.applier == null) {
                ApplierChecks.reportInvalidApplier()
                throw NullPointerException()
            }
            // A new node is built only while inserting. Otherwise the node already at this
            // position is reused, so the set calls below must work on both fresh and reused nodes.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeApplier)
            } else {
                composer.useNode()
            }

            // The measure policy and locals are set before the key and the modifier. The same
            // order is repeated for each box.
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(crossRowConfig, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(compositionLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)

            val updateCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key is written only when composer.inserting is true or the stored value differs
            // from compositeKey.
            if (composer.inserting || compositeKey != composer.rememberedValue()) {
                // compositeKey is passed both as the value and as the first argument, together
                // with the SetCompositeKeyHash setter.
                ProtoSerializationAdapter.applyToEntry(compositeKey, composer, compositeKey, updateCompositeKey)
            }
            // The modifier is applied last, after the policy, locals and key are in place on the
            // node.
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            // 第一列渲染逻辑
            val firstRowModifier = Modifier.width(androidx.compose.ui.unit.Dp(firstColumnWidth))
            // Each column is a box that uses the shared box alignment and false as its second
            // argument. Only the width modifier differs between the columns.
            val firstRowConfig =
                LayoutHelper.boxMeasurePolicy(SelectionEntry.Defaults.boxAlignment, false)
            val firstRowKey = composer.compositeKeyHashCode.hashCode()
            val firstRowLocals = composer.currentCompositionLocalMap
            val firstRowNodeModifier = composer.materializeModifier(firstRowModifier)

            if (composer.applier == null) {
                ApplierChecks.reportInvalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeApplier)
            } else {
                composer.useNode()
            }

            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstRowConfig, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstRowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)

            if (composer.inserting || firstRowKey != composer.rememberedValue()) {
                ProtoSerializationAdapter.applyToEntry(firstRowKey, composer, firstRowKey, updateCompositeKey)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstRowNodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The first child is composed inside its box while that node is open, so its nodes
            // become the box's children. It gets 0 as its changed flags.
            first.invoke(composer, 0)
            // Every block is closed before the next one opens. The four closing calls match the
            // four opening ones, and the outer row's call comes last.
            composer.endNode()

            // 第二列渲染逻辑
            val secondRowModifier = Modifier.width(androidx.compose.ui.unit.Dp(rowHeight))
            // This is the middle column. rowHeight is used as its width, which is 210 in the
            // file's example.
            val secondRowConfig =
                LayoutHelper.boxMeasurePolicy(SelectionEntry.Defaults.boxAlignment, false)
            val secondRowKey = composer.compositeKeyHashCode.hashCode()
            val secondRowLocals = composer.currentCompositionLocalMap
            val secondRowNodeModifier = composer.materializeModifier(secondRowModifier)

            if (composer.applier == null) {
                ApplierChecks.reportInvalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeApplier)
            } else {
                composer.useNode()
            }

            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondRowConfig, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondRowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)

            if (composer.inserting || secondRowKey != composer.rememberedValue()) {
                ProtoSerializationAdapter.applyToEntry(secondRowKey, composer, secondRowKey, updateCompositeKey)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondRowNodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The second child is emitted inside the middle box, with the same 0 flags as the
            // other two children.
            second.invoke(composer, 0)
            composer.endNode()

            // 第三列渲染逻辑
            val thirdRowModifier = Modifier.width(androidx.compose.ui.unit.Dp(firstColumnWidth))
            val thirdRowConfig =
                LayoutHelper.boxMeasurePolicy(SelectionEntry.Defaults.boxAlignment, false)
            // The third box reads its own key and locals at its own position. It does not reuse
            // the values read for the first box.
            val thirdRowKey = composer.compositeKeyHashCode.hashCode()
            val thirdRowLocals = composer.currentCompositionLocalMap
            val thirdRowNodeModifier = composer.materializeModifier(thirdRowModifier)

            if (composer.applier == null) {
                ApplierChecks.reportInvalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeApplier)
            } else {
                composer.useNode()
            }

            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdRowConfig, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdRowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)

            if (composer.inserting || thirdRowKey != composer.rememberedValue()) {
                ProtoSerializationAdapter.applyToEntry(thirdRowKey, composer, thirdRowKey, updateCompositeKey)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdRowNodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The third child is emitted last, so the row shows the children left to right in the
            // order first, second, third.
            third.invoke(composer, 0)
            composer.endNode()

            // 结束外层行节点
            composer.endNode()
        } else {
            // On the skip path no node is opened or closed, and the composer keeps the nodes from
            // the last run.
            composer.skipToGroupEnd()
        }
    }
}
