/*
 * Registers the app grid's cells with the scope. It passes the item count, a key lookup, a
 * content-type lookup and an AppGridItemContent wrapped in ActionCallback, and all of them share
 * one item list.
 */
package app.compose.form

import Oooo0O0.Oooo00O_2
import app.lambda.ActionCallback
import com.dalvevan.lg.remote.feature.channel.apps.AppItem

class AppsGridContent(
    val items: ArrayList<AppItem>,
    val itemSize: Int,
    val onAppClick: (AppItem) -> Unit,
    val onFavoriteClick: (AppItem) -> Unit,
) : Function1<Oooo00O_2, Unit> {

    override fun invoke(scope: Oooo00O_2) {
        val keyFunction = AppGridKeyFunction
        val list = items
        // AppGridKeyFunction is an object, so this key lookup is always created.
        val key = keyFunction?.let { AppGridItemFunction(it, list) }
        val contentType = AppGridIndexFunction(list)
        val clickHandler = onAppClick
        val favoriteHandler = onFavoriteClick
        val size = itemSize
        val content = ActionCallback(
            -1942245546,
            AppGridItemContent(list, size, clickHandler, favoriteHandler),
            true,
        )
        scope.OooO00o(
            list.size,
            key,
            contentType,
            content,
        )
    }
}
