package app.callbacks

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

private val handleTouchTargetSize = DpSize(40.dp, 40.dp)

// Champ de texte piloté par une chaîne : la sélection et la composition sont
// conservées dans un état local entre les recompositions.
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ContentLayout(
    contentDim: String,
    overlayLayout: (String) -> Unit,
    modifier: Modifier,
    clipMode: Boolean = true,
    anchorIntent: TextStyle,
    viewControlId: KeyboardOptions,
    textAlign: KeyboardActions,
    saturation: Boolean,
    layoutPadding: Int = if (saturation) 1 else Int.MAX_VALUE,
    cornerRadius: Int = 1,
    cornerRadius2: VisualTransformation = VisualTransformation.None,
    tooltipString: (TextLayoutResult) -> Unit = remember { ObjectSwitchFunction(0) } as (TextLayoutResult) -> Unit,
    offsetX: Brush = SolidColor(Color.Black),
    fillWidth: @Composable (@Composable () -> Unit) -> Unit = { innerTextField -> innerTextField() }
) {
    // This is remembered once. Later contentDim values do not reset it, which is how selection and
    // composition survive recomposition.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(text = contentDim)) }
    val current = textFieldValueState.value
    // The text always comes from contentDim, and only selection and composition come from local
    // state. TextFieldValue clamps them to the new text length.
    val textFieldValue = TextFieldValue(AnnotatedString(contentDim), current.selection, current.composition)
    // This is keyed on textFieldValue, so a new runner is made whenever the value changes.
    // SideEffect writes it back only after a successful composition.
    val sideEffect = remember(textFieldValue) { ActionRunner(0, textFieldValue, textFieldValueState) }
    SideEffect(sideEffect as () -> Unit)
    // This resets whenever the parent passes a new string, so the next edit is compared against
    // the latest external text.
    val lastTextValue = remember(contentDim) { mutableStateOf(contentDim) }
    // Unspecified is mapped to Default.
    val imeAction = viewControlId.imeAction.takeUnless { it == ImeAction.Unspecified } ?: ImeAction.Default
    val imeOptions = ImeOptions(
        singleLine = saturation,
        capitalization = KeyboardCapitalization.None,
        autoCorrect = true,
        keyboardType = KeyboardType.Text,
        imeAction = imeAction,
        hintLocales = LocaleList.Empty
    )
    // textFieldValueState is not a key because it is the same remembered object on every
    // recomposition.
    val onValueChange = remember(lastTextValue, overlayLayout) {
        StateUpdateCallback(overlayLayout, textFieldValueState, 0, lastTextValue)
    }
    CoreTextField(
        textFieldValue,
        onValueChange as (TextFieldValue) -> Unit,
        modifier,
        anchorIntent,
        cornerRadius2,
        tooltipString,
        offsetX,
        !saturation,
        if (saturation) 1 else layoutPadding,
        if (saturation) 1 else cornerRadius,
        imeOptions,
        textAlign,
        clipMode,
        fillWidth
    )
}
