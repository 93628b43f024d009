/*
 * Loads a snapshot for every tab off the calling context, then stores each map and its key list in
 * the dialog before calling onComplete.
 */
package remote.common.tester.ui

import kotlinx.coroutines.withContext
import app.coroutines.o000oOoO_2

/**
 * 预加载所有 Tab 的快照与 key 列表，完成后回调 [onComplete]。
 */
internal suspend fun KeyValueSnapshotDebugDialog.preloadAllSnapshots(
    onComplete: () -> Unit,
) {
    binding?.tvCount?.text = "加载中…"
    val pack =
        withContext(o000oOoO_2.OooO00o) {
            loadAllTabs()
        }
    for ((id, map) in pack) {
        loadedSnapshots[id] = map
        loadedKeyLists[id] = map.keys.toList()
    }
    onComplete()
}

/**
 * The LinkedHashMap keeps getTabs() order, and a repeated tabId keeps only the later snapshot.
 */
private suspend fun KeyValueSnapshotDebugDialog.loadAllTabs(): Map<String, Map<*, *>> {
    val out = LinkedHashMap<String, Map<*, *>>()
    for (tab in getTabs()) {
        out[tab.tabId] = loadSnapshot(tab.tabId)
    }
    return out
}
