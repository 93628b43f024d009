package app.callbacks

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder

/**
 * Fonction à un argument dont le comportement dépend de [kind].
 */
@Suppress("UNCHECKED_CAST")
internal class StateUpdateCallback(
    val owner: Any?,
    val state: Any?,
    val kind: Int,
    val callback: Any?
) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? = when (kind) {
        // The state is written on every call, so a selection-only edit is stored even when owner
        // is not notified.
        0 -> {
            val textFieldValue = argument as TextFieldValue
            (state as MutableState<TextFieldValue>).value = textFieldValue
            val lastText = callback as MutableState<String>
            // This is computed before lastText is overwritten below. Swapping the two would make
            // every edit look unchanged.
            val unchanged = lastText.value == textFieldValue.annotatedString.text
            val annotatedString = textFieldValue.annotatedString
            lastText.value = annotatedString.text
            // Le rappel n'est notifié que si le texte a changé depuis le dernier appel.
            if (!unchanged) {
                val text = annotatedString.text
                (owner as (String) -> Unit)(text)
            }
            Unit
        }
        else -> BaseBindingRcvAdapter.handleItemClick(owner as BaseBindingRcvAdapter, state as BaseBindingViewHolder, callback, argument as View)
    }
}
