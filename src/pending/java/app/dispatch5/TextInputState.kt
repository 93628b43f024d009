/*
 * Keeps the state of one editable text field, mostly as snapshot states: the edit buffer, focus,
 * selection handles, toolbar, autofill highlight flags, and the preview and deletion ranges. Text
 * changes reach it through valueChangeHandler, a LambdaAdapter with id 0. That handler resets the
 * handle, autofill and range state, then calls onValueChangeCallback and invalidates updateScope.
 */
package app.dispatch5

import androidx.compose.runtime.mutableStateOf
import callbacks.DefaultLambdas
import callbacks.StateActions
import callbacks.StateLambdas
import graphics.ColorValues
import graphics.PaintFactory
import graphics.PaintHandle
import keyboard.KeyboardController
import layoutmodel.NodeCoordinates
import richtext.SelectionRange
import richtext.StyledText
import richtext.StyledTexts
import snapshot.UpdateScope
import textinput.EditBuffer
import textinput.EditState
import textinput.InputSession
import textinput.TextValue
import units.Dimension

class TextInputState(
    var textLayouter: TextLayouter,
    val updateScope: UpdateScope,
    val keyboardController: KeyboardController
) {
    var inputSession: InputSession? = null
    var layoutCoordinates: NodeCoordinates? = null
    /**
     * The value-change handler compares new text against this; when this is null, every change
     * counts as new text.
     */
    var originalText: StyledText? = null

    val editState: EditState

    init {
        // Editing starts from an empty text with a collapsed selection.
        val state = EditState()
        val initialValue = TextValue(StyledTexts.empty, SelectionRange.zero, null)
        state.currentValue = initialValue
        // The buffer starts from the same empty text and the initial value's selection, so the
        // buffer and the current value agree before the first edit.
        state.buffer = EditBuffer(StyledTexts.empty, initialValue.selection)
        editState = state
    }

    val focusedState = mutableStateOf(false)
    val minHeightState = mutableStateOf(Dimension(0))
    val layoutProxyState = mutableStateOf<TextLayoutProxy?>(null)
    val handleState = mutableStateOf(SelectionHandleState.None)
    val toolbarVisibleState = mutableStateOf(false)
    val startHandleVisibleState = mutableStateOf(false)
    val endHandleVisibleState = mutableStateOf(false)
    val cursorHandleVisibleState = mutableStateOf(false)
    var layoutStale = true
    val touchModeState = mutableStateOf(true)
    val imeActionHandler = ImeActionHandler(keyboardController)
    val autofillHighlightState = mutableStateOf(false)
    val justAutofilledState = mutableStateOf(false)
    /**
     * Replace this to receive edits; valueChangeHandler calls it after resetting the preview and
     * deletion ranges.
     */
    var onValueChangeCallback: (TextValue) -> Unit = DefaultLambdas(2)
    val valueChangeHandler = LambdaAdapter(0, this)
    val imeLambda = StateLambdas(5, this)
    val keyboardLambda = StateActions(2, this)
    val highlightPaint: PaintHandle = PaintFactory.create()
    var highlightColor: Long = ColorValues.unspecified
    /**
     * Both ranges start collapsed at SelectionRange.zero, and every value change sets them back
     * there through the setters below.
     */
    val previewRangeState = mutableStateOf(SelectionRange(SelectionRange.zero))
    val deletionRangeState = mutableStateOf(SelectionRange(SelectionRange.zero))

    fun currentHandleState(): SelectionHandleState {
        return handleState.value
    }

    fun isFocused(): Boolean {
        return focusedState.value
    }

    // Returns the coordinates only while they are still attached.
    fun attachedCoordinates(): NodeCoordinates? {
        val coordinates = layoutCoordinates
        if (coordinates != null && coordinates.isAttached()) {
            return coordinates
        }
        return null
    }

    fun layoutProxy(): TextLayoutProxy? {
        return layoutProxyState.value
    }

    /**
     * Wraps the raw Long in a SelectionRange before storing it, so the state always holds the
     * wrapped form.
     */
    fun setPreviewRange(range: Long) {
        previewRangeState.value = SelectionRange(range)
    }

    fun setDeletionRange(range: Long) {
        deletionRangeState.value = SelectionRange(range)
    }
}
