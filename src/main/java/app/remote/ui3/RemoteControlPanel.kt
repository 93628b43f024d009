package app.remote.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.control.RemoteKeyHandler
import app.remote.spec.RemoteUiSpec
import app.ui.neumorphic.ProvideButtonBar

/**
 * The remote's panel: the keys of [uiSpec] (its content, built for its capabilities) on the
 * panel's colours, scrolling when they are taller than the page. [keyHandler] is the handler
 * the keys act through.
 */
@Composable
fun RemoteControlPanel(uiSpec: RemoteUiSpec, keyHandler: RemoteKeyHandler) {
    ProvideButtonBar(uiSpec.theme) {
        Box(
            Modifier
                .fillMaxSize()
                .background(uiSpec.theme.surface)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
        ) {
            uiSpec.content()
        }
    }
}
