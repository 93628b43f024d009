/*
 * Composes the inside of a pressable tile: first a shaped background, then a column node, centered
 * both ways, that holds an icon, a spacer and a label. The pressed flag drives the background,
 * dims the icon through dimmedModifier and is passed to LabelText as hasIcon. The enabled flag
 * picks the column's padding. The column node is emitted by hand: it is started, created or
 * reused, given its measure policy, locals, key hash and modifier, and then filled with children
 * until endNode closes it. Anything emitted between those two points becomes its child.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic

import alignment.Alignment
import androidx.compose.foundation.layout.OooO0O0
import androidx.compose.foundation.layout.OooO0Oo
import androidx.compose.foundation.layout.OooO0oo
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import app.core2.drawBackground
import app.remote.state.Arrangement
import app.remote.state.NeumorphicBoxScope
import app.remote.state.Spacer
import app.remote.state.columnMeasurePolicy
import app.remote.ui4.DpadStyle
import applier.invalidApplier
import functions.ContentLambda4
import nodes.updateNode
import nodeupdates.applyCompositeKeyHash
import resources.painterResource
import app.core2.BackgroundDraw
import style.BoxScope
import uinode.ComposeUiNode

class NeumorphicPressableBox(
    val style: BoxScope,
    val enabled: Boolean,
    val iconRes: Int,
    val label: String,
    val contentColor: Long,
) : ContentLambda4<NeumorphicBoxScope, Boolean> {
    override fun invoke(scope: NeumorphicBoxScope, pressed: Boolean, composer: Composer, changed: Int) {
        var changed = changed
        // Bits 0x30 hold pressed: 32 marks it changed and 16 marks it the same, found by
        // comparison when neither is set.
        if (changed and 0x30 == 0) {
            changed = changed or if (composer.changed(pressed)) 32 else 16
        }
        // The body runs unless the masked bits equal 0b10010000.
        if (composer.shouldExecute(changed and 0b10010001 != 0b10010000, changed and 1)) {
            // This moves pressed's bits into the slot of the callee's third parameter, where
            // pressed sits in both ShapedBackground and LabelText. For example, 0x20 shl 3 gives
            // 0x100, which stays inside the 0x380 mask.
            val nestedChanged = changed shl 3 and 896
            ShapedBackground(
                style = style,
                hasHeight = true,
                pressed = pressed,
                composer = composer,
                changed = nestedChanged,
            )
            val isMultiline = this.enabled
            // The enabled flag picks between two pairs of top and bottom padding.
            val verticalPadding = if (isMultiline) DpadStyle.tinyPadding else DpadStyle.focusStroke
            val bottomPadding = if (isMultiline) DpadStyle.tinyGap else DpadStyle.focusStroke
            val paddedModifier = Modifier
                .OooO0O0(1f)
                .padding(top = verticalPadding, bottom = bottomPadding)
            val columnPolicy = columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(paddedModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates the column node, and later passes reuse the existing
            // one.
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            updateNode(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            updateNode(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is only written on insertion or when it differs from the stored value.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            updateNode(composer, materialized, ComposeUiNode.SetModifier)
            // The icon is drawn at a fixed size and drops to 0.55 alpha while pressed.
            painterResource(iconRes, composer, 0).drawBackground(
                null,
                Modifier
                    .OooO0oo(DpadStyle.iconWidth, DpadStyle.iconHeight)
                    .dimmedModifier(pressed),
                null,
                BackgroundDraw.Default,
                0f,
                composer,
                24624,
                104,
            )
            Spacer(composer, Modifier.OooO0Oo(DpadStyle.iconLabelGap))
            LabelText(
                text = label,
                contentColor = contentColor,
                hasIcon = pressed,
                composer = composer,
                changed = nestedChanged,
            )
            // This closes the column node, so the icon, spacer and label above become its
            // children.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
