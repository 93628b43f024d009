package app.callbacks

import effects.EffectScope
import kotlin.jvm.internal.Ref
import textinput.FieldValue
import textinput.ImeConfig
import textinput.InputService
import textinput.InputSession

/**
 * Starts a text input session while the field has focus and stores the new session
 * on the input service and on the field state.
 */
class TextFieldDragHandler(
    val selectionState: CoreTextFieldState,
    val textFieldState: InputService,
    val layoutState: FieldValue,
    val editProcessor: ImeConfig
) : Function1<EffectScope, DisposeCallback> {

    override fun invoke(offset: EffectScope): DisposeCallback {
        val state = selectionState
        // Without focus no session starts; a DisposeCallback is returned either way.
        if (state.hasFocus()) {
            // Filled in once the session exists so the edit callback can reach it
            val oldValue = Ref.ObjectRef<InputSession>()
            // The callback gets the holder while still empty; its element is set only after
            // startInput returns.
            val newSelection = EditCommandCallback(state.processor, state.onValueChange, 0, oldValue)

            val platformInput = textFieldState.platformInput
            platformInput.startInput(layoutState, editProcessor, newSelection, state.onImeActionPerformed)

            val newTextFieldValue = InputSession(textFieldState, platformInput)

            // The same session is stored on the service, in the callback holder and on the field
            // state.
            textFieldState.currentSession.set(newTextFieldValue)
            oldValue.element = newTextFieldValue
            state.inputSession = newTextFieldValue
        }
        return DisposeCallback(0)
    }
}
