/*
 * Draws a two-option connection-type switch: a full-width box 38 high with rounded corners, a
 * half-width gradient indicator that slides under the chosen label, and a row of two equally
 * weighted, clickable labels. Each option is given its own remembered Dp state through a
 * text-style-keyed measure callback. The selected type's ordinal picks which of the two values
 * becomes the animation target, and the animated value places the indicator. Taps go through
 * remembered handlers built from selectedType and onSliderChange. Remembered slots are read in the
 * same order on every pass because Compose matches them by position, and each of the four nodes
 * opened with startReusableNode is closed by a later end(true).
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.banner



import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materializeModifier
import app.cast.ui.AdViewBinder
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ads.MultiFormatHandler
import app.compat.SlotSizeCallback
import app.compose.functions.FlagSupplier
import app.compose.functions.LayoutHelper
import app.compose.functions.RowArrangements
import app.compose.functions.TabHelper
import app.dispatch4.AnimationStates
import app.dispatch4.ComposeHelpers
import app.dispatch4.ViewTask
import app.layout.MenuActionTask
import app.layout.MultiActionTask
import app.remote.ui.border
import app.remote.ui2.MutableConnectionState
import app.util.SdkHelpers
import callbacks.Callback0
import callbacks.Callback1
import checks.Requirements
import com.dalvevan.lg.remote.R
import graphics.ColorDefaults
import graphics.GradientBrush
import interaction.InteractionTracker
import interaction.InteractionTrackerImpl
import kotlin.NoWhenBranchMatchedException
import locals.CompositionLocals
import recompose.TypeSelectorRestart
import resources.ColorResources
import shapes.RoundedShapes
import state.MutableValue
import textstyle.TextAlignment
import units.DpValue
import units.TextStyleSpec

/**
 * Takes the parent composer and the caller's change flags directly; changed is stored unmodified
 * in the restart block, so a later recomposition starts from the same flags.
 */
fun TypeSelector(
    selectedType: ConnectionType,
    modifier: Modifier,
    onSliderChange: Callback1,
    parentComposer: Composer,
    changed: Int
) {
    // Opens a restart group so this function can be recomposed on its own; both the executing and
    // the skipping path close it with endRestartGroup.
    val composer = parentComposer.startRestartGroup(-1641879408)
    // Adds 4 when the stored ordinal of selectedType differs, else 2, and adds 32 or 16 for
    // modifier the same way; with changed = 0 and nothing different, changedBits = 18.
    val changedBits = changed or (if (composer.changed(selectedType.ordinal)) 4 else 2) or (if (composer.changed(modifier)) 32 else 16)
    // Masking with 0x93 keeps bits 1, 2, 16 and 128, and the body is skipped only when they equal
    // 146: both arguments are unchanged, the caller set 128, and bit 1 is clear. For example,
    // changed = 128 gives 128|2|16 = 146, so the body may be skipped, while changed = 0 gives 18
    // and the body runs.
    if (composer.shouldExecute((changedBits and 0x93) != 146, changedBits and 1)) {
        // The current text style is read once and then serves as the key that decides whether both
        // measure callbacks are recreated.
        val localTextStyle = composer.consume(CompositionLocals.localTextStyleSpec) as TextStyleSpec
        // Measured offsets of the two options, filled in once they are laid out
        var smallStateValue = composer.rememberedValue()
        // Composer.Empty marks a slot that has never been written, so this runs only on first
        // composition; the state starts at 0, so before anything writes it the indicator's target
        // is 0.
        if (smallStateValue == Composer.Empty) {
            smallStateValue = androidx.compose.runtime.mutableStateOf(DpValue(0f))
            composer.updateRememberedValue(smallStateValue)
        }
        val smallState = smallStateValue as MutableValue
        // This second slot is read right after the first; swapping the two reads would hand each
        // option the other option's state on the next pass.
        var largeStateValue = composer.rememberedValue()
        if (largeStateValue == Composer.Empty) {
            largeStateValue = androidx.compose.runtime.mutableStateOf(DpValue(0f))
            composer.updateRememberedValue(largeStateValue)
        }
        val largeState = largeStateValue as MutableValue
        // Ordinal 0 targets the first state and ordinal 1 the second; any other ordinal reaches
        // the throwing branch.
        val targetFloat = when (selectedType.ordinal) {
            0 -> (smallState.value as DpValue).value
            1 -> (largeState.value as DpValue).value
            else -> throw NoWhenBranchMatchedException()
        }
        // Produces an animated Dp that moves toward targetFloat with the tween spec built from
        // 400; reading its value below makes the indicator follow every frame of the animation.
        val spring = AnimationStates.animateDp(
            targetFloat,
            ComposeHelpers.tweenSpec(400, null, 6),
            composer,
            48, 12
        )
        val modifierWithSize = (import androidx.compose.foundation.layout.fillMaxWidth

            modifier.fillMaxWidth(1.0f)).height(androidx.compose.ui.unit.Dp(38f))
        // The track is filled with a resource color in a radius-5 shape, and the same radius is
        // reused for the layer and both indicator shapes so that the corners line up.
        val painter = modifierWithSize.background(ColorResources.colorRes(R.color.color_1A_FFFFFF, composer), RoundedShapes.rounded(5.0f))
        val shape = RoundedShapes.rounded(5.0f)
        val graphicsModifier = FlagSupplier.withGraphicsLayer(painter, shape)
        val alignment = androidx.compose.ui.Alignment.TopStart
        // This TopStart box policy is shared by the outer box and both option boxes, so their
        // children are placed from the top-left corner.
        val columnMeasure = LayoutHelper.boxPolicy(alignment, false)
        val hash1 = java.lang.Long.hashCode(composer.OoooO)
        val composition = composer.currentCompositionLocalMap
        val modifierWithContent = composer.materializeModifier(graphicsModifier)
        // Emits the outer box node: a node is created only while inserting and is reused
        // otherwise, and the updaters then set its measure policy, locals and materialized
        // modifier.
        composer.startReusableNode()
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnMeasure, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(composition, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        // The key hash from composer.OoooO is applied to the node only on insertion or when it
        // differs from the value remembered in this slot, which avoids a repeated apply on each
        // pass.
        if (composer.inserting || !(composer.rememberedValue() == hash1)) {
            composer.updateRememberedValue(hash1); composer.apply(hash1, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(modifierWithContent, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // Sliding indicator behind the selected option
        val innerModifier = Modifier.fillMaxWidth(0.5f)
        val innerModifierSize = innerModifier.then(androidx.compose.foundation.layout.SizeKt.OooO0O0).padding(2f)
        // The current animated value is passed here together with 0f, so the indicator's modifier
        // is rebuilt on each animation frame; the padding of 2 insets it within its half-width.
        val innerPadding = androidx.compose.foundation.layout.OooO0o0_2.OooO0O0(
            innerModifierSize,
            (spring.value as DpValue).value,
            0.0f,
            2
        )
        // Two resource colors form the indicator's gradient fill, and a second pair below forms
        // its gradient border of width 1.
        val grad1Colors = arrayOfNulls<ColorDefaults>(2)
        grad1Colors[0] = ColorDefaults(ColorResources.colorRes(R.color.color_FF_B81646, composer))
        grad1Colors[1] = ColorDefaults(ColorResources.colorRes(R.color.color_FF_8D042D, composer))
        val grad1Brush = GradientBrush.Factory.gradient(dramerex.o0000O0_2.OooOOO(grad1Colors))
        val grad1Shape = RoundedShapes.rounded(5.0f)
        val grad1Painter = androidx.compose.foundation.BackgroundKt.OooO00o(
            innerPadding,
            grad1Brush,
            grad1Shape,
            4
        )
        val grad2Colors = arrayOfNulls<ColorDefaults>(2)
        grad2Colors[0] = ColorDefaults(ColorResources.colorRes(R.color.color_78_C7C0C0, composer))
        grad2Colors[1] = ColorDefaults(ColorResources.colorRes(R.color.color_4A_BBB2B2, composer))
        val grad2Brush = GradientBrush.Factory.gradient(dramerex.o0000O0_2.OooOOO(grad2Colors))
        val grad2Shape = RoundedShapes.rounded(5.0f)
        // The indicator is a leaf box emitted before the row, so as an earlier child of the outer
        // box it is drawn beneath the labels.
        LayoutHelper.box(border(grad1Painter, 1f, grad2Brush, grad2Shape), composer, 0)
        // Row holding the two selectable options
        val boxModifier = Modifier.fillMaxWidth(1.0f).then(androidx.compose.foundation.layout.SizeKt.OooO0O0)
        val arrangement = RowArrangements.start
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        // A row policy with start arrangement and vertical centering places the two option boxes
        // side by side.
        val boxMeasure = TabHelper.rowPolicy(arrangement, verticalAlignment, composer, 0)
        val hash2 = java.lang.Long.hashCode(composer.OoooO)
        val composition2 = composer.currentCompositionLocalMap
        val boxModifierContent = composer.materializeModifier(boxModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxMeasure, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(composition2, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || !(composer.rememberedValue() == hash2)) {
            composer.updateRememberedValue(hash2); composer.apply(hash2, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifierContent, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // Smart TV option
        if (!(1.0f > 0f)) Requirements.fail("invalid weight; must be greater than zero")
        // Each option gets weight 1, so the row splits evenly and each box is half as wide as the
        // indicator's fillMaxWidth(0.5f) track; the check and the clamp keep the weight positive
        // and no larger than Float.MAX_VALUE.
        val rowModifier = LayoutWeightElement(
            weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f,
            fill = true
        ).then(androidx.compose.foundation.layout.SizeKt.OooO0O0)
        // The callback is rebuilt when the text style changes or on first composition, and it is
        // given smallState, the state read when the ordinal is 0.
        val localLayoutDirection = composer.changed(localTextStyle)
        var rowMeasureBlock = composer.rememberedValue()
        val emptyS = Composer.Empty
        if (localLayoutDirection || rowMeasureBlock == emptyS) {
            rowMeasureBlock = ViewTask(5, localTextStyle, smallState)
            composer.updateRememberedValue(rowMeasureBlock)
        }
        val rowModifierWithMeasure = androidx.compose.ui.layout.OooOo0_2.OooO00o(rowModifier, rowMeasureBlock as Callback1)
        var tapCallback = composer.rememberedValue()
        if (tapCallback == emptyS) {
            // The tracker is remembered once, so presses on this option keep a single interaction
            // source across recompositions; indication is null below, so no press indication is
            // drawn.
            tapCallback = InteractionTrackerImpl()
            composer.updateRememberedValue(tapCallback)
        }
        val localCallback = tapCallback as InteractionTracker
        // Keeps bits 2, 4 and 8 of changedBits; the result equals 4 only when the 4 bit is set and
        // bits 2 and 8 are clear. For example, changed = 0 with a new ordinal gives 4, so the
        // handler is rebuilt with the new selectedType; otherwise the remembered handler is
        // reused.
        val selectedInt = changedBits and 0xe
        val selectedSmart = selectedInt == 4
        var clickHandler1 = composer.rememberedValue()
        if (selectedSmart || clickHandler1 == emptyS) {
            clickHandler1 = MultiActionTask(2, selectedType, onSliderChange)
            composer.updateRememberedValue(clickHandler1)
        }
        val clickableModifier1 = rowModifierWithMeasure.clickable(interactionSource = localCallback, indication = null, enabled = true, onClickLabel = null, onClick = clickHandler1 as Callback0)
        val rowMeasure1 = LayoutHelper.boxPolicy(alignment, false)
        val hash3 = java.lang.Long.hashCode(composer.OoooO)
        val composition3 = composer.currentCompositionLocalMap
        val rowModifier1 = composer.materializeModifier(clickableModifier1)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeFactory) else composer.useNode()
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowMeasure1, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(composition3, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || !(composer.rememberedValue() == hash3)) {
            composer.updateRememberedValue(hash3); composer.apply(hash3, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowModifier1, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val rowLayout = androidx.compose.foundation.layout.BoxScopeInstance
        val smartTvLabel = ComposeHelpers.stringRes(R.string.smart_tv, composer)
        val isSmartTvSelected = selectedType == ConnectionType.SMART_TV
        val color1: Long
        // The replace group's key depends on the selection, so the slots read by colorRes, which
        // is called only in the unselected case, stay separate from those of the selected case.
        composer.startReplaceGroup(if (isSmartTvSelected) -282358715 else -282358330)
        color1 = if (isSmartTvSelected) ColorDefaults.white else ColorResources.colorRes(R.color.color_4d_ffffff, composer)
        composer.end(false)
        val textPadding16 = SdkHelpers.packInt(16)
        val centerAlignment = androidx.compose.ui.Alignment.Center
        // The label is centered in its box, drawn white when selected and in a resource color
        // otherwise.
        MutableConnectionState.text(
            smartTvLabel,
            rowLayout.OooO0O0(Modifier, centerAlignment),
            color1,
            textPadding16,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer,
            24576, 0, 262120
        )
        // Closes the Smart TV option's box node before the Direct option opens its own.
        composer.end(true)
        // Direct option
        if (!(1.0f > 0f)) Requirements.fail("invalid weight; must be greater than zero")
        val rowModifier2 = LayoutWeightElement(
            weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f,
            fill = true
        ).then(androidx.compose.foundation.layout.SizeKt.OooO0O0)
        val measure2 = composer.changed(localTextStyle)
        var rowMeasureBlock2 = composer.rememberedValue()
        if (measure2 || rowMeasureBlock2 == emptyS) {
            // The Direct option follows the same pattern: a callback keyed by the text style is
            // given largeState, the state read when the ordinal is 1.
            rowMeasureBlock2 = SlotSizeCallback(localTextStyle, largeState, 1)
            composer.updateRememberedValue(rowMeasureBlock2)
        }
        val rowModifierWithMeasure2 = androidx.compose.ui.layout.OooOo0_2.OooO00o(rowModifier2, rowMeasureBlock2 as Callback1)
        var tapCallback2 = composer.rememberedValue()
        if (tapCallback2 == emptyS) {
            tapCallback2 = InteractionTrackerImpl()
            composer.updateRememberedValue(tapCallback2)
        }
        val localCallback2 = tapCallback2 as InteractionTracker
        val selectedDirect = selectedInt == 4
        var clickHandler2 = composer.rememberedValue()
        if (selectedDirect || clickHandler2 == emptyS) {
            // This handler is built from the same selectedType and onSliderChange, with 3 as its
            // first argument, and is rebuilt under the same bit test.
            clickHandler2 = MenuActionTask(3, selectedType, onSliderChange)
            composer.updateRememberedValue(clickHandler2)
        }
        val clickableModifier2 = rowModifierWithMeasure2.clickable(interactionSource = localCallback2, indication = null, enabled = true, onClickLabel = null, onClick = clickHandler2 as Callback0)
        val rowMeasure2 = LayoutHelper.boxPolicy(alignment, false)
        val hash4 = java.lang.Long.hashCode(composer.OoooO)
        val composition4 = composer.currentCompositionLocalMap
        val rowModifier2Modified = composer.materializeModifier(clickableModifier2)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeFactory) else composer.useNode()
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowMeasure2, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(composition4, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || !(composer.rememberedValue() == hash4)) {
            composer.updateRememberedValue(hash4); composer.apply(hash4, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowModifier2Modified, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val directLabel = ComposeHelpers.stringRes(R.string.direct, composer)
        val isDirectSelected = selectedType == ConnectionType.DIRECT
        val color2: Long
        composer.startReplaceGroup(if (isDirectSelected) -13190098 else -13189713)
        color2 = if (isDirectSelected) ColorDefaults.white else ColorResources.colorRes(R.color.color_4d_ffffff, composer)
        composer.end(false)
        val textPadding16b = SdkHelpers.packInt(16)
        // This call passes TextAlignment(3) where the Smart TV label's call passes null; otherwise
        // the two calls match apart from the final flags.
        MutableConnectionState.text(
            directLabel,
            rowLayout.OooO0O0(Modifier, centerAlignment),
            color2,
            textPadding16b,
            null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, null,
            composer,
            24576, 0, 261096
        )
        composer.end(true)
        // Closes the row and then the outer box, in the reverse of the order in which they were
        // opened.
        composer.end(true)
        composer.end(true)
    } else {
        // Nothing is emitted on this path; the output of the previous composition of the group
        // stays in place.
        composer.skipToGroupEnd()
    }
    // endRestartGroup may return null, hence the safe call; otherwise the block lets a
    // recomposition call back with the original arguments and the caller's unmodified changed.
    val scope = composer.endRestartGroup()
    scope?.block = TypeSelectorRestart(selectedType, modifier, onSliderChange, changed)
}
