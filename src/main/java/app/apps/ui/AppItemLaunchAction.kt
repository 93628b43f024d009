/*
 * Binds one app to a callback as a no-argument action; AppsGridItem passes it as the row's
 * favorite click.
 */
package app.apps.ui

import com.dalvevan.lg.remote.feature.channel.apps.AppItem

class AppItemLaunchAction(
    private val onClick: (AppItem) -> Unit,
    private val appItem: AppItem,
) : () -> Unit {
    override fun invoke() {
        onClick(appItem)
    }
}
