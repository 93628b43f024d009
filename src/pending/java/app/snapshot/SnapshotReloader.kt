package app.snapshot

import app.collections.ChannelMapper
import app.coroutines.MainDispatcherLoader
import app.coroutines.withContext
import remote.common.tester.ui.KeyValueSnapshotDebugDialog

/**
 * Loads the snapshot map of one tab, stores it with its key list and then notifies the caller.
 */
internal class SnapshotReloader(
    private val dialog: KeyValueSnapshotDebugDialog,
    private val key: String,
    private val onLoaded: () -> Unit,
) {
    suspend fun reload() {
        val map: Map<String, String> = withContext(MainDispatcherLoader.dispatcher) {
            dialog.createTabViews()
            dialog.loadSnapshot(key)
        }
        dialog.loadedSnapshots[key] = map
        // The key list comes from the same map, so both entries under key describe one load.
        dialog.loadedKeyLists[key] = ChannelMapper.toList(map.keys)
        // Runs only after both entries are stored, so the callback sees the map and its key list
        // together.
        onLoaded()
    }
}
