package app.remote.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.spec.RemoteController
import app.chart.KeyRowsLayout

/** Key layout data for the remote controls. */
internal object KeyLayouts {
    val defaultRows: List<List<RemoteKey?>> = listOf(
        listOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3),
        listOf(RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6, RemoteKey.NUM_7),
        listOf(RemoteKey.NUM_8, RemoteKey.NUM_9, RemoteKey.LIST, RemoteKey.LIVE_TV)
    )

    /**
     * Same grid as defaultRows with the LIVE_TV slot left empty, used while in live TV.
     */
    val shiftedRows: List<List<RemoteKey?>> = listOf(
        listOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3),
        listOf(RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6, RemoteKey.NUM_7),
        listOf(RemoteKey.NUM_8, RemoteKey.NUM_9, RemoteKey.LIST, null)
    )

    @Composable
    fun KeyboardContent(
        actions: RemoteController,
        caps: RemoteCapabilities,
        inLiveTv: Boolean,
        modifier: Modifier
    ) {
        val layout = when (inLiveTv) {
            true -> shiftedRows
            else -> defaultRows
        }
        // Unsupported keys become null instead of being dropped, so every row keeps four slots and
        // the other keys stay in place.
        KeyRowsLayout(
            rows = layout.map { row ->
                row.map { key ->
                    if (key != null && caps.supports(key)) key else null
                }
            },
            onKey = actions::onKey,
            modifier = modifier
        )
    }
}
