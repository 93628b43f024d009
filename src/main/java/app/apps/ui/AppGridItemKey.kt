/*
 * Adapts a key function of index and app into a per-index key by looking up the app at that index.
 */
package app.apps.ui

import com.dalvevan.lg.remote.feature.channel.apps.AppItem

class AppGridItemKey(
    private val keyFn: (Int, AppItem) -> Any,
    private val apps: List<AppItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val app = apps[index]
        return keyFn(index, app)
    }
}
