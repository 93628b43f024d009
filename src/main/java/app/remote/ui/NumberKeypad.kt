package app.remote.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.input.RemoteKey
import app.remote.spec.RemoteController
import app.chart.KeyRowsLayout

/** Numeric keypad wrapping KeyGrid for the navigation surface. */
internal object NumberKeypad {

    /**
     * The trailing nulls keep the last row four wide to match the rows above.
     */
    val keyRows: List<List<RemoteKey?>> = listOf(
        listOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3),
        listOf(RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6, RemoteKey.NUM_7),
        listOf(RemoteKey.NUM_8, RemoteKey.NUM_9, null, null)
    )

    @Composable
    fun KeypadContent(
        actions: RemoteController,
        modifier: Modifier = Modifier
    ) {
        // Rows go in unfiltered, so every digit shows whatever the device supports.
        KeyRowsLayout(
            keyRows,
            onKey = actions::onKey,
            modifier = modifier
        )
    }
}
