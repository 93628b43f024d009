/*
 * Wraps a click callback and its app item into one no-argument action.
 */
package app.compose.form

import com.dalvevan.lg.remote.feature.channel.apps.AppItem

class AppItemAction(
    private val onItemClick: (AppItem) -> Unit,
    private val item: AppItem,
) : () -> Unit {
    override fun invoke() = onItemClick(item)
}
