/*
 * Defines a three-row grid of number keys plus LIVE_TV and renders it through CornerShapesBox,
 * sending each selected key to the controller.
 */
package app.remote.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.input.RemoteKey
import app.remote.dpad.CornerShapesBox
import app.remote.spec.RemoteController

/**
 * Each row has four slots, and the trailing null fills the last slot of the third row.
 */
val tabRows = listOf(
    listOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3),
    listOf(RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6, RemoteKey.NUM_7),
    listOf(RemoteKey.NUM_8, RemoteKey.NUM_9, RemoteKey.LIVE_TV, null)
)

@Composable
fun TabBar(
    actions: RemoteController,
    modifier: Modifier = Modifier,
) {
    // LIVE_TV is the only key passed as a dpad key.
    CornerShapesBox(
        tabRows = tabRows,
        modifier = modifier,
        dpadKeys = setOf(RemoteKey.LIVE_TV),
        onTabSelected = { actions.sendKey(it) },
    )
}
