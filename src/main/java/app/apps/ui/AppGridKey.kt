/*
 * Builds a stable grid key: "id:" plus a non-blank app id, otherwise "index:" plus the position.
 */
package app.apps.ui

import com.dalvevan.lg.remote.feature.channel.apps.AppItem

object AppGridKey : (Int, AppItem) -> Any {
    override fun invoke(index: Int, item: AppItem): Any {
        return item.id?.takeIf { it.isNotBlank() }?.let { "id:$it" } ?: "index:$index"
    }
}
