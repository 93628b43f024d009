package app.keys

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An empty key slot of [modifier]'s size (written from its caller, ActionBarKt.renderPlaceholder);
 * [onClick] is the no-op its caller keeps for it.
 */
@Composable
fun KeyPlaceholder(modifier: Modifier, onClick: (Any?) -> Unit) {
    Spacer(modifier)
}
