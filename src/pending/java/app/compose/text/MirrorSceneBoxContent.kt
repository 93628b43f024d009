/*
 * Composes a box whose width is capped at the scope's max width minus twice horizontalMargin,
 * floored at zero, and centred in the scope. Inside it sit the label text, an 8dp spacer and a
 * dropdown arrow image. When showWeightBadge is true, an icon from iconResId is also placed at
 * badgeAlignment, outside that box. The box node is built by hand in a fixed order: start a
 * reusable node, create or reuse it, set its measure policy, locals, key hash and modifier, emit
 * the children, then end the node.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.text



import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.materializeModifier
import alignment.SelectionEntry
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalvevan.lg.remote.R
import composeutil.Spacers
import imageui.Images
import layoutkit.Arrangements
import layoutkit.ConstraintsScope
import app.compose.functions.TabHelper
import mathutil.MathUtils
import mirrorui.ResourceIcon
import painters.PainterResources
import palette.Palette
import preconditions.Preconditions
import resources.Dimensions
import runtimekit.ComposeErrors
import runtimekit.LayerState
import runtimekit.SharedLambda
import textstyle.StyleSettings
import textstyle.TextAppearance
import textui.TextRenderer
import units.DpValue

// 镜像页下拉栏内容：居中的标题文本与下拉箭头，以及可选的右侧图标
class MirrorSceneBoxContent(
    val horizontalMargin: Float,
    val backgroundBrush: () -> Unit,
    val showWeightBadge: Boolean,
    val iconResId: Int,
    val contentModifier: () -> Unit,
    val onDropdownClick: LayerState,
    val textColor: Long,
    val label: String
) : (ConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(scope: ConstraintsScope, composer: Composer, changed: Int) {
        var bits = changed
        // If the two flag bits under mask 6 are both clear, nothing is known yet about scope, so
        // it is compared with its last value and 4 (changed) or 2 (unchanged) is recorded.
        if ((bits and 6) == 0) {
            bits = bits or if (composer.changed(scope)) 4 else 2
        }
        // When the flags masked by 19 equal exactly 18, the whole body is skipped and
        // skipToGroupEnd keeps the last output.
        if (composer.shouldExecute((bits and 19) != 18, bits and 1)) {
            // Example: a maxWidth of 360 with a margin of 16 gives 328; if the margin exceeds half
            // the width, the result is negative and maxOf turns it into 0.
            val availableWidth = scope.maxWidth() - horizontalMargin * 2
            val maxRowWidth = MathUtils.maxOf(DpValue(availableWidth), DpValue(0f))
            // The row modifier starts from scope.align with the centre alignment, passes 0f and
            // maxRowWidth.value, and attaches backgroundBrush.
            val rowModifier = androidx.compose.foundation.ClickableKt.OooO0O0(
                SizeKt.OooOO0O(
                    scope.align(Modifier, SelectionEntry.centerAlignment),
                    0f, maxRowWidth.value, 1
                ),
                null, backgroundBrush, 15
            )
            // The measure policy lays the children out with centred arrangement and the row's
            // vertical alignment.
            val layoutPolicy = TabHelper.rememberBoxMeasurePolicy(
                Arrangements.center, SelectionEntry.rowVerticalAlignment, composer, 54
            )
            // The key hash and the locals snapshot are read before the node is created so they can
            // be written onto it below.
            val scopeKey = composer.compositeKeyHashCode
            val scopeHash = scopeKey.hashCode()
            val localsSnapshot = composer.currentCompositionLocalMap
            val boxModifier = composer.materializeModifier(rowModifier)

            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates the node, and later ones reuse the existing node at
            // this position.
            if (composer.inserting) composer.createNode(androidx.compose.ui.node.ComposeUiNode.Constructor)
            else composer.useNode()
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(layoutPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localsSnapshot, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is applied only on insert or when it differs from the remembered value,
            // so unchanged recompositions skip the write.
            if (composer.inserting || composer.rememberedValue() != scopeHash) {
                composer.updateRememberedValue(scopeHash); composer.apply(scopeHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Weight 1 without fill lets the label take the width left over after the spacer and
            // arrow.
            val weightElement = LayoutWeightElement(1.0f, false)
            val baseStyle = TextAppearance.Default
            val labelStyle = TextAppearance(
                Palette.labelColor, textColor, null, 0L, 0, 0L, StyleSettings(), null, 16252924
            )
            // The label comes first among the children, so it sits before the spacer and arrow in
            // the row.
            TextRenderer.renderText(
                label, weightElement, 0L, 0L, null, null, 0L, null,
                null, 0L, 2, false, 1, 0, null, labelStyle,
                composer, 0, 28032, 102396
            )

            Spacers.spacer(composer, Modifier.width(androidx.compose.ui.unit.Dp(Dimensions.dimension(R.dimen.dp_8, composer))))
            // The arrow is sized 14 by 10 using dimension resources.
            Images.image(
                PainterResources.load(R.drawable.icon_remote_universal_dropdown, composer, 0), null,
                Modifier.size(androidx.compose.ui.unit.Dp(Dimensions.dimension(R.dimen.dp_14, composer)), androidx.compose.ui.unit.Dp(Dimensions.dimension(R.dimen.dp_10, composer))),
                null, null, 0f, composer, 48, 120
            )
            // Ending the node here puts the badge icon outside the box, as a sibling positioned by
            // scope.align.
            composer.endNode()

            // The two branches use separate replace-group keys, so toggling showWeightBadge does
            // not mix their remembered slots.
            if (showWeightBadge) {
                composer.startReplaceGroup(-1009172284)
                val badgeModifier = (scope.align(Modifier, SelectionEntry.badgeAlignment)).padding(end = androidx.compose.ui.unit.Dp(Dimensions.dimension(R.dimen.dp_16, composer)))
                val clickHandler = onDropdownClick
                // The action is rebuilt only when onDropdownClick is a different instance or
                // nothing has been remembered yet; otherwise the stored one is reused.
                val rememberedBadge = composer.changedInstance(clickHandler)
                var dropdownAction = composer.rememberedValue()
                if (rememberedBadge || dropdownAction == Composer.Empty) {
                    dropdownAction = SharedLambda(13, clickHandler)
                    composer.updateRememberedValue(dropdownAction)
                }
                val layerModifier = badgeModifier.graphicsLayer(dropdownAction as (Any?) -> Unit)
                // The icon receives the padded, layered modifier and contentModifier.
                ResourceIcon.show(iconResId, 0, 0, composer, layerModifier, contentModifier)
                composer.endReplaceGroup()
            } else {
                // The empty group keeps the group structure the same shape when there is no badge.
                composer.startReplaceGroup(-1008724458)
                composer.endReplaceGroup()
            }
        } else composer.skipToGroupEnd()
    }
}
