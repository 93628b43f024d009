package app.pager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.controls.BoxWithContent
import app.remote.ui3.ClickableIcon

/**
 * A row of three cells. The first two receive onClick, and only the third receives onLongClick.
 */
@Composable
fun ColumnScope.LabeledKeyRowContent(
    capabilities: RemoteCapabilities,
    onClick: () -> Unit,
    keyHandler: RemoteKeyHandler,
    onLongClick: () -> Unit
) {
    // The order of the three BoxWithContent calls sets both the cell order and their slot
    // positions: SETTINGS (RemoteSystemButtons' MENU case), play/pause, then the colour keys.
    BoxWithContent { RemoteSystemButtons(capabilities, onClick, keyHandler).invoke(currentComposer, 0) }
    BoxWithContent { PlayPauseButton(capabilities, onClick, keyHandler).invoke(currentComposer, 0) }
    BoxWithContent {
        // app.remote.ui2.MultiCaseLambda (a merged class), case 3: the colour keys' opener, only
        // where the layout has colour keys.
        if (capabilities.colorButtons) {
            ClickableIcon(onLongClick)
        }
    }
}
