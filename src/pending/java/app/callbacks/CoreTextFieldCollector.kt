package app.callbacks

import kotlinx.coroutines.flow.FlowCollector
import selection.SelectionManager
import textinput.ImeConfig
import textinput.InputService

/**
 * Flow collector that starts an input session when a `true` value arrives while the field
 * has focus, and ends the session otherwise.
 */
class CoreTextFieldCollector<T>(
    val selectionState: CoreTextFieldState,
    val textEditor: InputService,
    val contextMenuState: SelectionManager,
    val editProcessor: ImeConfig
) : FlowCollector<T> {

    /**
     * @param value Emitted flag; the value is expected to be a [Boolean]
     */
    override suspend fun emit(value: T) {
        // A non-Boolean value throws ClassCastException here. Without focus the session ends even
        // when true arrives.
        if (value as Boolean && selectionState.hasFocus()) {
            // Read at emit time, so each start uses the manager's latest value and offset mapping.
            val newHandleState = contextMenuState.currentValue()
            val sourceTextState = contextMenuState.offsetMapping

            CoreTextFieldFunctions.startInputSession(
                textEditor,
                selectionState,
                newHandleState,
                editProcessor,
                sourceTextState
            )
        } else {
            CoreTextFieldFunctions.endInputSession(selectionState)
        }
    }
}
