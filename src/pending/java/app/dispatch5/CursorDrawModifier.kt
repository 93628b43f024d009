/*
 * Builds a composable modifier that draws a blinking cursor only when the window is focused, the
 * field has focus, the selection is collapsed and the brush check passes. It remembers a
 * CursorAnimation that is rebuilt when the blink composition local changes. On the drawing path it
 * launches the blink coroutine keyed on the text and selection range. It then remembers a
 * CursorDrawCallback that is rebuilt when any input changes, and wraps the incoming modifier with
 * drawWithContent. Every exit closes the outer replace group opened at the start.
 */
package app.dispatch5


import androidx.compose.ui.draw.drawWithContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.cursor.CursorAnimation
import app.effects.EffectLauncher
import app.graphics.ColorBrush
import app.locals.CompositionLocals
import app.locals.WindowState
import app.textinput.FieldValue
import app.textlayout.RangeValue
import kotlinx.coroutines.CoroutineScope

/** Builds the modifier that draws the blinking cursor. */
class CursorDrawModifier(val layoutResult: ColorBrush?, val focusState: FieldFocusState, val selection: FieldValue, val scrollState: OffsetTranslator) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(p0: Modifier, p1: Composer, p2: Int): Modifier {
        val block = p0

        // The outer group is closed by each return path below, and every path ends it exactly
        // once.
        p1.startReplaceGroup(-84507373)
        val p0x = p1.consume(CompositionLocals.LocalCursorBlink) as Boolean
        val cursorLayoutState = p1.changed(p0x)
        var cursorRealState = p1.rememberedValue()
        val cursorMutableState = Composer.Empty
        // Composer.Empty means the slot was never filled, so the animation is built on first
        // composition and again whenever the blink flag changes.
        if (cursorLayoutState || cursorRealState === cursorMutableState) {
            cursorRealState = CursorAnimation(p0x)
            p1.updateRememberedValue(cursorRealState)
        }

        val cursorState = cursorRealState as CursorAnimation
        val layoutState = layoutResult
        // false only when the brush holds the value 16L
        val tempCursor = layoutState === null || layoutState.colorValue != 16L
        val cursorEmpty = tempCursor

        val cursorPlayerState = p1.consume(CompositionLocals.LocalWindowState) as WindowState
        if (!cursorPlayerState.isFocused()) {
            // Each early exit opens and closes an empty group under one shared key, then closes
            // the outer group before returning a bare Modifier.
            p1.startReplaceGroup(-705473241)
            p1.endReplaceGroup()
            p1.endReplaceGroup()
            return Modifier
        }

        val windowState = focusState
        val windowPlayerState = windowState.hasFocus()

        if (!windowPlayerState) {
            p1.startReplaceGroup(-705473241)
            p1.endReplaceGroup()
            p1.endReplaceGroup()
            return Modifier
        }

        val selectionState = selection
        val selectionPlayerState = selectionState.selection
        val validSelectionState = RangeValue.isCollapsed(selectionPlayerState)
        // Example: a collapsed selection with a null brush gives validSelectionState true and
        // cursorEmpty true, so requirement is false and the cursor is drawn. A selection spanning
        // two characters, or a brush holding 16L, returns without a cursor.
        val requirement = (!validSelectionState || !cursorEmpty)

        if (requirement) {
            p1.startReplaceGroup(-705473241)
            p1.endReplaceGroup()
            p1.endReplaceGroup()
            return Modifier
        }

        // The drawing path uses its own group key, distinct from the one used by the early exits.
        p1.startReplaceGroup(-707487962)
        val cursorCtrl = RangeValue(selectionPlayerState)

        val cursorPlayer = cursorState
        var compositionLocalComposer = p1.changedInstance(cursorPlayer)
        var cursorPlayerNetwork = p1.rememberedValue()
        // The blink coroutine is remembered per CursorAnimation instance and is recreated only
        // when that instance changes identity.
        if (compositionLocalComposer || (cursorPlayerNetwork === cursorMutableState)) {
            cursorPlayerNetwork = CursorBlinkCoroutine(cursorPlayer)
            p1.updateRememberedValue(cursorPlayerNetwork)
        }
        @Suppress("UNCHECKED_CAST")
        val cursorConfig = cursorPlayerNetwork as suspend CoroutineScope.() -> Unit

        val lifecycleRegistry = selectionState.text
        val coroutineScope = cursorConfig
        val t1t = cursorCtrl
        val t0t = lifecycleRegistry
        // The effect keys are the field text and the selection range, passed ahead of the
        // coroutine body and the composer.
        EffectLauncher.launch(t0t, t1t, coroutineScope, p1)

        val cursorState5 = scrollState
        val cursorState2 = cursorState
        val cursorState3 = selectionState
        val cursorState4 = windowState
        // The infix or evaluates every operand, so each changed check runs on every pass instead
        // of stopping at the first true result.
        val inputsChanged = p1.changedInstance(cursorState2) or
                p1.changedInstance(cursorState5) or p1.changed(cursorState3) or
                p1.changedInstance(cursorState4)
        compositionLocalComposer = p1.changed(layoutState) or inputsChanged

        var target = p1.rememberedValue()
        // The draw callback is rebuilt when the brush, animation, translator, field value or focus
        // state changes, or when the slot is still empty.
        if (compositionLocalComposer || (target === cursorMutableState)) {
            target = CursorDrawCallback(cursorState2, scrollState, cursorState3, cursorState4, layoutResult)
            p1.updateRememberedValue(target)
        }
        @Suppress("UNCHECKED_CAST")
        val contentCalculator = block.drawWithContent(target as Function1<Any?, Unit>)

        p1.endReplaceGroup()
        p1.endReplaceGroup()

        return contentCalculator
    }
}
