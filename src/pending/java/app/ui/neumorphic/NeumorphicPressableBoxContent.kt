/*
 * Draws a pressable key's face inside a box: a press overlay for the given shape, then a full-size
 * column holding a round dot in the shadow color, a spacer and a label. The invoke method works
 * out which arguments changed and skips the whole body when the composer reports nothing to redo.
 * Otherwise it emits the column's layout node by hand, adds its three children and closes it.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic




import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import errors.ApplierErrors
import graphics.RectangleShapes
import layout.Arrangements
import layout.BoxScope
import layout.Boxes
import layout.Clipping
import layout.ColumnLayout
import layout.NodeUpdater
import material.TextComposables
import outline.SpacerHelper
import shape.RoundShapes
import shape.Shape
import text.TextAlignment
import theme.Tokens

class NeumorphicPressableBoxContent(
    val shape: Shape,
    val pressed: Boolean,
    val borderWidth: Float,
    val shadowColor: Long,
    val label: String,
    val textColor: Long,
) : (BoxScope, Boolean, Composer, Int) -> Unit {
    override fun invoke(
        boxScope: BoxScope,
        isPressed: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        // Bits 0x30 carry isPressed's state. When the caller leaves them at zero, the composer is
        // asked and 32 (changed) or 16 (same) is recorded, so changed=0 with an unchanged
        // isPressed gives flags=16.
        var flags = changed
        if ((flags and 0x30) == 0) {
            flags = flags or (if (composer.changed(isPressed)) 32 else 16)
        }
        // The body is skipped only when flags masked by 0x91 equal 144; for flags=16 the mask
        // gives 16, so the body runs.
        if (composer.shouldExecute((flags and 0x91) != 144, flags and 1)) {
            // Shifting by three moves isPressed's bits into the 0x180 range for the overlay:
            // flags=32 gives 256, which is or-ed with 0x30 to make 304.
            NeumorphicComponents.pressOverlay(shape, true, isPressed, composer, ((flags shl 3) and 0x380) or 0x30)
            val companion = Modifier
            val columnModifier = PressEffects.pressModifier(
                companion.fillMaxSize(1.0f),
                isPressed,
            )
            val z = pressed
            // Top and bottom padding follow the pressed field set at construction, not the
            // isPressed argument passed on each call.
            val paddedModifier = columnModifier.padding(top = androidx.compose.ui.unit.Dp(if (z) Tokens.TOP_PADDING else Tokens.VERTICAL_PADDING), bottom = androidx.compose.ui.unit.Dp(if (z) Tokens.BOTTOM_PADDING else Tokens.VERTICAL_PADDING))
            val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.TOP, horizontalAlignment, composer, 54)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            // The padded modifier is resolved against this composer before the node is emitted, so
            // it can be stored on that node below.
            val materialized = composer.materializeModifier(paddedModifier)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            if (composer.applier == null) {
                ApplierErrors.invalidApplier()
            }
            // Emit the column's layout node
            composer.startReusableNode()
            // After startReusableNode, a node is created only on first insertion and reused on
            // recomposition. Every child emitted before endNode belongs to it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            NodeUpdater.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is kept in a remembered slot, so the node is updated only on insertion
            // or when the hash differs from the stored one.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The dot is borderWidth dp square, clipped to a circle and filled with shadowColor.
            val dotModifier = Clipping.clip(
                companion.size(androidx.compose.ui.unit.Dp(borderWidth)),
                RoundShapes.CIRCLE,
            )
            val rectangle = RectangleShapes.RECTANGLE
            Boxes.box(dotModifier.background(shadowColor, rectangle), composer, 0)
            SpacerHelper.spacer(
                composer,
                companion.height(androidx.compose.ui.unit.Dp(Tokens.SPACER_HEIGHT)),
            )
            val labelModifier = (companion.fillMaxWidth(1.0f)).padding(horizontal = androidx.compose.ui.unit.Dp(Tokens.HORIZONTAL_PADDING))
            val fontSize = Tokens.LABEL_FONT_SIZE
            val textAlign = TextAlignment(3)
            val style = NeumorphicComponents.labelStyle
            TextComposables.text(
                label, labelModifier, textColor, fontSize, null, null, 0L, null, textAlign, 0L, 1, false, 1, 0,
                null, style, composer, 24624, 12610944, 101352,
            )
            // Closes the column opened by startReusableNode. Without it, the dot, spacer and label
            // would be left outside a balanced node.
            composer.endNode()
        } else {
            // When nothing changed, the composer jumps past this group and keeps what it emitted
            // before.
            composer.skipToGroupEnd()
        }
    }
}
