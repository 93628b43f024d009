/*
 * Lays out the remote's ten number keys as a grid and sends each press to a RemoteKeyHandler.
 */
package app.remote.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.chart.KeyRowsLayout
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler

object KeyGrid {
    /**
     * Three rows of four, with null filling the two empty cells after 9.
     */
    val keyRows: List<List<RemoteKey?>> =
        listOf(
            listOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3),
            listOf(RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6, RemoteKey.NUM_7),
            listOf(RemoteKey.NUM_8, RemoteKey.NUM_9, null, null),
        )

    @Composable
    @JvmStatic
    fun KeyPad(
        actions: RemoteKeyHandler,
        modifier: Modifier.Companion?,
    ) {
        // Keyed on actions, so the bound onKey reference is rebuilt only when the handler instance
        // changes.
        val onKey = remember(actions) { actions::onKey }
        // While composing, Modifier replaces the passed modifier.
        KeyRowsLayout(keyRows, Modifier, onKey = onKey)
    }
}
