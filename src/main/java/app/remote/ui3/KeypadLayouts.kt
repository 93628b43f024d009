/*
 * Defines the numeric keypad as three rows of four keys, in a standard set and an alternate set
 * whose last slot is empty. NumberKeypad picks one set, turns keys the device does not support
 * into null slots and passes the rows to KeyRowsLayout with a click callback that presses the key.
 */
@file:JvmName("KeypadLayouts")

package app.remote.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler as RemoteActions
import app.chart.KeyRowsLayout

val StandardKeyRows: List<List<RemoteKey>> = listOf(
    listOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3),
    listOf(RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6, RemoteKey.NUM_7),
    listOf(RemoteKey.NUM_8, RemoteKey.NUM_9, RemoteKey.LIST, RemoteKey.LIVE_TV)
)

// Same keys with the last slot left empty
val AlternateKeyRows: List<List<RemoteKey?>> = listOf(
    listOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3),
    listOf(RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6, RemoteKey.NUM_7),
    listOf(RemoteKey.NUM_8, RemoteKey.NUM_9, RemoteKey.LIST, null)
)

/**
 * With the standard rows on a device without LIVE_TV, the third row becomes NUM_8, NUM_9, LIST,
 * null, the same as the alternate rows.
 */
@Composable
internal fun NumberKeypad(
    actions: RemoteActions,
    caps: RemoteCapabilities,
    useAlternateRows: Boolean,
    modifier: Modifier = Modifier
) {
    // Keys the device does not support become empty slots
    val rows = (if (useAlternateRows) AlternateKeyRows else StandardKeyRows).map { row ->
        row.map { key -> if (key != null && caps.supports(key)) key else null }
    }
    // Keyed only on actions, so the callback is rebuilt only when the handler changes.
    val onKeyClick = remember(actions) { { key: RemoteKey -> actions.press(key) } }
    KeyRowsLayout(rows, modifier, onKey = onKeyClick)
}
