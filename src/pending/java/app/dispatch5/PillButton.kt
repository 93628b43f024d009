/*
 * Bridges a plain String and a change callback to CoreTextField, which works with TextFieldValue,
 * while keeping the cursor selection and IME composition across recompositions. Each composition
 * rebuilds the field value from the caller's string plus the remembered selection and composition.
 * A SideEffect then writes that value back into state through TaggedThunk tag 0. Edits come back
 * through TaggedFunction1 tag 0, which stores the full value and reports only real text changes to
 * onValueChange.
 */
package app.dispatch5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

// 40 by 40 dp
private val defaultSize = DpSize(40.dp, 40.dp)

@Suppress("UNCHECKED_CAST")
@Composable
fun PillButton(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle,
    keyboardOptions: KeyboardSettings,
    keyboardActions: KeyboardCallbacks,
    singleLine: Boolean,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    cursorBrush: Brush = SolidColor(Color.Black),
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        { innerTextField -> innerTextField() },
) {
    // keeps selection and composition; the text always comes from [value]
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(text = value)) }
    val current = textFieldValueState.value
    // Built fresh on every composition, so an outside change to value shows at once, even before
    // the remembered state catches up.
    val textFieldValue = TextFieldValue(AnnotatedString(value), current.selection, current.composition)
    // Keyed on the whole value, so a new thunk is made only when text, selection or composition
    // change; SideEffect runs it after each successful composition.
    val syncSelection = remember(textFieldValue) {
        TaggedThunk(0, textFieldValue, textFieldValueState) as () -> Unit
    }
    SideEffect(syncSelection)
    // Reset to value whenever value changes. The change handler compares new text against it, so a
    // cursor move alone never calls onValueChange.
    val lastTextValue = remember(value) { mutableStateOf(value) }
    val requestedAction = keyboardOptions.imeAction
    // CoreTextField never gets Unspecified; it is turned into Default first.
    val imeAction = if (requestedAction == ImeAction.Unspecified) ImeAction.Default else requestedAction
    val imeOptions = ImeOptions(
        singleLine,
        keyboardOptions.capitalization,
        keyboardOptions.autoCorrect,
        keyboardOptions.keyboardType,
        imeAction,
        hintLocales = LocaleList.Empty,
    )
    // A single-line field forces both line bounds to 1 and turns off soft wrap, overriding the
    // arguments; for example singleLine with minLines 3 and maxLines 5 still gives 1 and 1.
    val softWrap = !singleLine
    val effectiveMinLines = if (singleLine) 1 else minLines
    val effectiveMaxLines = if (singleLine) 1 else maxLines
    // Rebuilt only when the holder or the callback changes, so the same handler is reused while
    // the caller's string stays the same.
    val onTextFieldValueChange = remember(lastTextValue, onValueChange) {
        TaggedFunction1(onValueChange, textFieldValueState, 0, lastTextValue) as (TextFieldValue) -> Unit
    }
    CoreTextField(
        textFieldValue,
        onTextFieldValueChange,
        modifier,
        textStyle,
        visualTransformation,
        onTextLayout,
        cursorBrush,
        softWrap,
        effectiveMaxLines,
        effectiveMinLines,
        imeOptions,
        keyboardActions,
        enabled,
        decorationBox,
    )
}
