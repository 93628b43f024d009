/*
 * Lays out the remote's key groups: two full-width, vertically centered rows filled by separate
 * row-content functions, and a panel that places its content on a key-panel surface. Single keys
 * are offered as weighted row buttons that send a key press when tapped. Keys the device lacks are
 * dropped, so the remaining buttons widen to share the row.
 */
package app.remote.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.buttons.KeyButton
import app.remote.control.RemoteControlState
import app.remote.control.RemoteKeyHandler
import app.remote.surface.RemoteSurface
import app.remote.surface.RemoteSurfaceVariant

/**
 * Shared key sizes. KeyWidth also sets each row button's height, so buttons are 54 dp tall.
 */
val KeyWidth = 54.dp
val KeyHeight = 26.dp
val KeyPadding = 13.dp

@Composable
fun RemoteKeyGroups(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
) {
    CenteredKeyBox {
        IconKeyRowContent(actions, capabilities)
    }
    CenteredKeyBox {
        LabeledKeyRowContent(actions, capabilities)
    }
}

// Keys the device does not support are left out of the row.
@Composable
fun RowScope.RemoteKeyRow(
    key: RemoteKey,
    iconRes: Int,
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
) {
    if (!capabilities.available(key)) return
    // Weight 1 splits the free row width equally among the shown keys.
    KeyButton(
        iconRes,
        { actions.keyPress(key) },
        Modifier.weight(1f).height(KeyWidth),
        KeyHeight,
        KeyHeight,
        true,
        KeyWidth,
        coat = true,
    )
}

@Composable
fun CenteredKeyBox(content: @Composable RowScope.() -> Unit) {
    // Gaps of 13 dp fall only between neighbours, never at the ends, so three keys leave 26 dp of
    // spacing.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(KeyPadding),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

@Composable
fun ColumnScope.RemoteKeyPanel(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    controlState: RemoteControlState?,
) {
    RemoteSurface(RemoteSurfaceVariant.KeyPanel) {
        // The qualified this passes this function's ColumnScope receiver on, not any receiver the
        // surface lambda brings; controlState may be null.
        RemoteKeyPanelContent(this@RemoteKeyPanel, controlState, actions, capabilities)
    }
}
