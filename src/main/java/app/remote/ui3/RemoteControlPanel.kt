package app.remote.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.control.RemoteKeyHandler
import app.remote.control.RemoteUiSpec
import app.ui.neumorphic.ProvideButtonBar

/**
 * The remote's panel: the layout body of [uiSpec] (its rendererSpec, drawn for its capabilities
 * through [keyHandler]) on the panel's colours, scrolling when it is taller than the page.
 */
@Composable
fun RemoteControlPanel(uiSpec: RemoteUiSpec, keyHandler: RemoteKeyHandler) {
    ProvideButtonBar(uiSpec.colorScheme) {
        Column(
            Modifier
                .fillMaxSize()
                .background(uiSpec.colorScheme.surface)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
        ) {
            uiSpec.rendererSpec.Render(this, keyHandler, uiSpec.capabilities)
        }
    }
}
