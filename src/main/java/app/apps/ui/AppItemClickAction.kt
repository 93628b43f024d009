/*
 * Binds one app to a click callback so it can be called with no arguments.
 */
package app.apps.ui

import com.dalvevan.lg.remote.feature.channel.apps.AppItem

class AppItemClickAction(
    private val onClick: (AppItem) -> Unit,
    private val appItem: AppItem,
) : () -> Unit {
    override fun invoke() {
        onClick(appItem)
    }
}
