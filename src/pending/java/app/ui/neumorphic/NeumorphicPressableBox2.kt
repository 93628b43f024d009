/*
 * Draws a pressable key's content: the background from [source], then a row layout node holding a
 * rounded colour bar [width] dp wide, a spacer and a single-line [label] in [textColor].
 * renderContent records whether the pressed argument changed, then either rebuilds the row or
 * skips the whole group. startReusableNode opens the row node and endNode closes it, so the box,
 * spacer and text emitted between them become its children. Top and bottom padding follow the
 * constructor's [pressed], while dimming and the background follow the pressed argument given at
 * render time.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic




import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.ComposedModifierKt
import app.align.AlignmentPresets
import app.compose.adapters.ContentLambda4
import app.compose.appliers.Appliers
import app.compose.keys.KeyHashes
import kotlin.Unit
import app.graphics.Shapes
import app.remote.state.Arrangements
import app.remote.state.Boxes
import app.remote.state.NeumorphicBoxScope
import app.remote.state.RowLayouts
import app.remote.state.Spacers
import app.remote.ui4.DpadStyle
import app.shape.BoxScope
import app.shape.CornerShapes
import app.text.TextAlignment
import app.ui.text.Texts

/**
 * Content of a pressable key: the neumorphic background, then a row holding
 * a coloured bar, a spacer and a single-line label.
 */
class NeumorphicPressableBox2(
    val source: BoxScope,
    val pressed: Boolean,
    val width: Float,
    val color: Long,
    val label: String,
    val textColor: Long
) : ContentLambda4 {

    override fun renderContent(scopeArg: Any, pressedArg: Any, composerArg: Any, flagsArg: Any): Any {
        val neumorphicBoxScope2 = scopeArg as NeumorphicBoxScope
        val isPressed = pressedArg as Boolean
        val composer = composerArg as androidx.compose.runtime.Composer
        var intValue = flagsArg as Int
        // Record whether the pressed argument changed
        if ((intValue and 48) == 0) {
            intValue = intValue or (if (composer.changed(isPressed)) 32 else 16)
        }
        // Only the pressed slot is tested here: with pressed unchanged (16), bit 128 set and bit 0
        // clear, the masked value is 144 and the group is skipped.
        if (composer.shouldExecute((intValue and 145) != 144, intValue and 1)) {
            // Shifting by 3 moves pressed's change bits into the third-argument slot (mask 896);
            // for example, a changed pressed gives 32 shl 3 = 256. OR-ing 48 fills the second slot
            // for the constant true.
            drawSource(this.source, true, isPressed, composer, (intValue shl 3) and 896 or 48)
            val paddedModifier = (dimmedModifier(Modifier.fillMaxSize(1.0f), isPressed)).padding(top = androidx.compose.ui.unit.Dp(if (this.pressed) DpadStyle.pressedTopPadding else DpadStyle.restPadding), bottom = androidx.compose.ui.unit.Dp(if (this.pressed) DpadStyle.pressedBottomPadding else DpadStyle.restPadding))
            val columnPolicy = RowLayouts.rowMeasurePolicy(Arrangements.horizontal, AlignmentPresets.Companion.rowAlignment, composer, 54)
            val duplicateableIdHashCode2 = composer.compositeKeyHashCode.hashCode()
            val density2 = composer.currentCompositionLocalMap
            val modifierOrEmpty = composer.materializeModifier(paddedModifier)
            val unitLambda = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Emitting a node needs an applier, so a missing one stops here before any node is
            // created.
            if (composer.applier == null) {
                Appliers.invalidApplier()
            }
            // Create the layout node on first composition, otherwise reuse it
            composer.startReusableNode()
            // While inserting, a new row node is built from the ComposeUiNode constructor; on
            // recomposition the existing node is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(unitLambda)
            } else {
                composer.useNode()
            }
            // The measure policy, composition locals, key hash and modifier are set on the node
            // before any children are emitted, so the children are laid out by this row policy.
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(density2, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val composeFlagPositionDependent = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on first insertion or when the remembered value differs
            // from the current one.
            if (composer.inserting || composer.rememberedValue() != duplicateableIdHashCode2) {
                KeyHashes.applyKeyHash(duplicateableIdHashCode2, composer, duplicateableIdHashCode2, composeFlagPositionDependent)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(modifierOrEmpty, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The bar is a square [width] dp on each side, clipped to the rounded corner shape
            // before its background colour is drawn.
            val clippedModifier = (Modifier.size(androidx.compose.ui.unit.Dp(this.width))).clip(CornerShapes.round)
            val shapeStyle2 = Shapes.rectangle
            Boxes.box(clippedModifier.background(this.color, shapeStyle2), composer, 0)
            Spacers.spacer(composer, Modifier.height(androidx.compose.ui.unit.Dp(DpadStyle.spacerHeight)))
            val labelModifier = (Modifier.fillMaxWidth(1.0f)).padding(horizontal = androidx.compose.ui.unit.Dp(DpadStyle.labelHorizontalPadding))
            val labelFontSize = DpadStyle.labelFontSize
            val textAlign = TextAlignment(3)
            val componentTextDefaults = textDefaults
            val localFloat2 = this.textColor
            Texts.text(this.label, labelModifier, localFloat2, labelFontSize, null, null, 0L, null, textAlign, 0L, 1, false, 1, 0, null, componentTextDefaults, composer, 24624, 12610944, 101352)
            // This closes the row node opened by startReusableNode; without it the following
            // emissions would be attached to this row.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
