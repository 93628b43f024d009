package app.mirror.ui

import androidx.compose.runtime.Composable
import dialog.DialogOptions
import dialog.DmXyDialog

/**
 * Shows a DmXyDialog whose dismiss request handler runs no code.
 */
@Composable
internal fun ShowDismissDialog(
    onDismissRequest:(dismiss:Boolean)->Unit) {
    DmXyDialog(
        onDismissRequest = {},
        properties = DialogOptions(false, false, false)) {

    }
}
