/*
 * Builds the number keypad from three rows of four keys. Two of these keys get text labels from
 * labeledKeyRows. KeyPanel filters the rows by the device's capabilities and hands them to
 * KeyRowsLayout, with the handler's onKey as the press callback.
 */
@file:JvmName("RemoteLayoutKt")

package app.remote.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chart.KeyRowsLayout
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler

internal val keyGroups = listOf(
    listOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3),
    listOf(RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6, RemoteKey.NUM_7),
    listOf(RemoteKey.NUM_8, RemoteKey.NUM_9, RemoteKey.LIST, RemoteKey.LAST_CHANNEL),
)
internal val labeledKeys = setOf(RemoteKey.LIST, RemoteKey.LAST_CHANNEL)
/**
 * Covers exactly the two keys listed in labeledKeys.
 */
internal val labeledKeyRows = mapOf(RemoteKey.LIST to "CH-LIST", RemoteKey.LAST_CHANNEL to "PRE-CH")

@Composable
internal fun KeyPanel(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    modifier: Modifier = Modifier,
) {
    // Each row keeps four entries after filtering, because takeIf gives null instead of dropping
    // the key.
    KeyRowsLayout(
        // Unsupported keys become empty slots.
        keys = keyGroups.map { group -> group.map { key -> key.takeIf(capabilities::supports) } },
        modifier = modifier,
        labeledKeys = labeledKeys,
        labeledKeyRows = labeledKeyRows,
        onKey = actions::onKey,
    )
}
