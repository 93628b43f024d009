/*
 * Builds the crown's four remote buttons as two rows, Back and Home then Settings and Exit, inside
 * the default basic keys layout. Each button gets a fixed index from 0 to 3 and, when clicked,
 * dispatches its key through the controller. A key the capabilities don't support is not emitted,
 * so a row may hold one button or none.
 */
package app.remote.ui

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
import app.remote.buttons.IndexedClickableItem
import app.remote.spec.RemoteController
import app.remote.state.RemoteLayoutState
import app.remote.ui2.BasicKeysLayout
import app.remote.ui2.BasicKeysLayoutSpec

/**
 * Used as both the width and the height, in dp, of every button.
 */
private const val sheetWidth = 54f
/**
 * In dp, applied only to the top two corners of each button.
 */
private const val cornerRadius = 26f
/**
 * Spacing in dp between the two buttons of a row.
 */
private const val handleSize = 13f

@Composable
fun CrownHandles(
    controller: RemoteController,
    capabilities: RemoteCapabilities,
) {
    // Indices continue across rows rather than restarting, so no two buttons share one.
    CrownFooter {
        drawCrownBody(RemoteKey.Back, 0, controller, capabilities)
        drawCrownBody(RemoteKey.Home, 1, controller, capabilities)
    }
    CrownFooter {
        drawCrownBody(RemoteKey.Settings, 2, controller, capabilities)
        drawCrownBody(RemoteKey.Exit, 3, controller, capabilities)
    }
}

@Composable
private fun CrownFooter(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(handleSize.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * Passes actions on as the controller of every button, while spacing comes from the default spec.
 */
@Composable
fun ColumnScope.CrownActions(
    actions: RemoteController,
    capabilities: RemoteCapabilities,
    layoutState: RemoteLayoutState?,
) {
    BasicKeysLayout(
        spec = BasicKeysLayoutSpec.Default,
    ) {
        CrownHandles(controller = actions, capabilities = capabilities)
    }
}

// Keys the device does not support are left out of the row.
@Composable
private fun RowScope.drawCrownBody(
    key: RemoteKey,
    index: Int,
    controller: RemoteController,
    capabilities: RemoteCapabilities,
) {
    if (!capabilities.supports(key)) return
    IndexedClickableItem(
        index = index,
        onClick = { controller.dispatch(key) },
        width = sheetWidth.dp,
        topStartCornerSize = cornerRadius.dp,
        topEndCornerSize = cornerRadius.dp,
        parallaxCenter = true,
        modifier = Modifier.weight(1f).height(sheetWidth.dp),
        enabled = true,
    )
}
