package app.pager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.controls.BoxWithContent
import app.remote.controls.LabeledIconButton
import com.dalvevan.lg.remote.R

/**
 * A row of four cells. The third cell is KeyboardOrAppsLambda in mode 0, which shows the keyboard
 * button only when capabilities.textInput is true.
 */
@Composable
fun ColumnScope.LabeledKeyRowsContent(
    capabilities: RemoteCapabilities,
    onClick: () -> Unit,
    keyHandler: RemoteKeyHandler
) {
    // The cells are the pager's MUTE and BACK keys (the first commit's names for these two cells
    // are lost), the keyboard and INPUT; each runs onClick before its key.
    BoxWithContent { MuteButtonContent(capabilities, onClick, keyHandler).invoke(currentComposer, 0) }
    BoxWithContent { BackButtonContent(capabilities, onClick, keyHandler).invoke(currentComposer, 0) }
    // Without text input this cell still takes its place but stays empty.
    BoxWithContent {
        // KeyboardOrAppsLambda (a merged class; its other case is built in
        // app.remote2.RemoteController.pairDevice), case 0.
        if (capabilities.textInput) {
            // The click action is rebuilt when either the callback or the handler instance
            // changes, so it never holds an older one.
            val keyboardAction = remember(onClick, keyHandler) { { onClick(); keyHandler.onKeyboard() } }
            LabeledIconButton("KBD", R.drawable.icon_remote_universal_keyboard_smaller, keyboardAction, Modifier.fillMaxWidth(1.0f), null)
        }
    }
    BoxWithContent { InputButtonContent(capabilities, onClick, keyHandler).invoke(currentComposer, 0) }
}
