/*
 * Defines a fixed keypad of digit and channel keys and renders it through KeyGrid, blanking out
 * the keys the device lacks. LIST and LAST_CHANNEL are passed as pinned keys and take their text
 * from keyLabels, and every click goes straight to the controller's onKey.
 */
package app.remote.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.grid.KeyGrid
import app.remote.spec.RemoteController

/**
 * Each row holds four entries. The nullable element type lets KeyPad replace unsupported keys with
 * null cells.
 */
val keyRows: List<List<RemoteKey?>> = listOf(
    listOf(
        RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2,
        RemoteKey.NUM_3
    ),
    listOf(
        RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6,
        RemoteKey.NUM_7
    ),
    listOf(
        RemoteKey.NUM_8, RemoteKey.NUM_9, RemoteKey.LIST,
        RemoteKey.LAST_CHANNEL
    )
)

val pinnedKeys = setOf(RemoteKey.LIST, RemoteKey.LAST_CHANNEL)

val keyLabels: Map<RemoteKey, String> = mapOf(
    RemoteKey.LIST to "CH-LIST",
    RemoteKey.LAST_CHANNEL to "PRE-CH"
)

@Composable
fun KeyPad(actions: RemoteController, caps: RemoteCapabilities, modifier: Modifier = Modifier) {
    KeyGrid(
        // Keys the device does not support are shown as empty cells.
        keyRows = keyRows.map { row -> row.map { key -> if (key != null && caps.supports(key)) key else null } },
        pinnedKeys = pinnedKeys,
        keyLabels = keyLabels,
        modifier = modifier,
        onKeyClick = actions::onKey
    )
}
