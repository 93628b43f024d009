/*
 * Binds one app item to a click callback, giving a no-argument action.
 */
package app.compose.form

import com.dalvevan.lg.remote.feature.channel.apps.AppItem

class AppClickAction(
    val onClick: (AppItem) -> Unit,
    val item: AppItem,
) : () -> Unit {

    override fun invoke() {
        onClick.invoke(item)
    }
}
