package app.mirror.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog

/**
 * Shows a Dialog whose dismiss request handler runs no code.
 */
@Composable
internal fun ShowSimpleDismissDialog(
    onDismissRequest:()->Unit) {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(false, false, false)) {

    }
}
