@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui4


import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import actions.ActionCallback
import alignment.Alignment
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import app.remote.state.Arrangement
import app.remote.state.BoxWithConstraintsScope
import app.remote.state.Layouts
import app.remote.state.RowLayouts
import composables.Composables
import kotlin.jvm.functions.Function3
import lang.VoidResult
import uinode.ComposeUiNode
import updater.Updater

/**
 * Row of three boxes holding [first], [second] and [third]; the outer boxes are sized by
 * [weightA], the middle one by [weightB].
 */
class TriColumnLayout(
    val spacing: Float,
    val weightA: Int,
    val weightB: Int,
    val first: ActionCallback,
    val second: ActionCallback,
    val third: ActionCallback
) : Function3<BoxWithConstraintsScope, Composer, Int, Any> {

    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        value: Int
    ): Any {
        // The changed bits follow the same rule as elsewhere: when neither 0x2 nor 0x4 is set,
        // they are derived from composer.changed(scope).
        var intValue = value
        if ((intValue and 0x6) == 0) {
            intValue = intValue or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (composer.shouldExecute((intValue and 0x13) != 0x12, intValue and 0x1)) {
            // Each weight counts twice. The outer boxes take weightA each and the middle box takes
            // 2 * weightB. If both weights are 0, the widths below divide by zero.
            val totalWeight = weightB * 2f + weightA * 2f
            // Three spacings are taken out before sharing, and one is given back to the middle
            // box. The three widths plus the two spacedBy gaps therefore equal maxWidth. For
            // example, maxWidth 300, spacing 10 and weights 1 and 1 give 270 / 4 = 67.5 per side
            // and 135 + 10 = 145 in the middle, and 67.5 + 145 + 67.5 + 20 = 300.
            val firstColWidth = (scope.maxWidth - spacing * 3) * weightA / totalWeight
            val middleColWidth = (scope.maxWidth - spacing * 3) * weightB * 2f / totalWeight + spacing

            // Row node
            val rowModifier = Modifier.fillMaxWidth(1.0f)
            val rowPolicy = RowLayouts.rowMeasurePolicy(
                Arrangement.spacedBy(spacing),
                Alignment.CenterVertically,
                composer,
                48
            )
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materializeModifier(rowModifier)
            // One constructor builds the row and all three boxes.
            val nodeConstructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                Composables.invalidApplier()
            }
            // The row and each box are set up in the same order: create or reuse the node, then
            // set the measure policy, the locals, the key hash and the modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set(composer, rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set(composer, rowLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater.set(composer, rowMaterialized, setModifier)

            // First box
            val firstModifier = Modifier.width(androidx.compose.ui.unit.Dp(firstColWidth))
            val boxAlignment = Alignment.TopStart
            val firstPolicy = Layouts.boxMeasurePolicy(boxAlignment, false)
            val firstKeyHash = composer.compositeKeyHashCode.hashCode()
            val firstLocals = composer.currentCompositionLocalMap
            val firstMaterialized = composer.materializeModifier(firstModifier)
            if (composer.applier == null) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, firstPolicy, setMeasurePolicy)
            Updater.set(composer, firstLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != firstKeyHash) {
                composer.updateRememberedValue(firstKeyHash); composer.apply(firstKeyHash, setKeyHash)
            }
            Updater.set(composer, firstMaterialized, setModifier)
            // Each content callback runs after its box node is set up and before endNode, so its
            // output becomes that box's child.
            first.invoke(composer, 0)
            composer.endNode()

            // Middle box
            val middleModifier = Modifier.width(androidx.compose.ui.unit.Dp(middleColWidth))
            val middlePolicy = Layouts.boxMeasurePolicy(boxAlignment, false)
            val middleKeyHash = composer.compositeKeyHashCode.hashCode()
            val middleLocals = composer.currentCompositionLocalMap
            val middleMaterialized = composer.materializeModifier(middleModifier)
            if (composer.applier == null) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, middlePolicy, setMeasurePolicy)
            Updater.set(composer, middleLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != middleKeyHash) {
                composer.updateRememberedValue(middleKeyHash); composer.apply(middleKeyHash, setKeyHash)
            }
            Updater.set(composer, middleMaterialized, setModifier)
            second.invoke(composer, 0)
            composer.endNode()

            // Third box, same width as the first
            val thirdModifier = Modifier.width(androidx.compose.ui.unit.Dp(firstColWidth))
            val thirdPolicy = Layouts.boxMeasurePolicy(boxAlignment, false)
            val thirdKeyHash = composer.compositeKeyHashCode.hashCode()
            val thirdLocals = composer.currentCompositionLocalMap
            val thirdMaterialized = composer.materializeModifier(thirdModifier)
            if (composer.applier == null) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, thirdPolicy, setMeasurePolicy)
            Updater.set(composer, thirdLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != thirdKeyHash) {
                composer.updateRememberedValue(thirdKeyHash); composer.apply(thirdKeyHash, setKeyHash)
            }
            Updater.set(composer, thirdMaterialized, setModifier)
            third.invoke(composer, 0)
            composer.endNode()

            // This closes the row node. The three box nodes are already closed, so the nesting
            // stays balanced.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return VoidResult.VALUE
    }
}
