/*
 * Grid key lookup: fetches items[index] and passes the index and the item to AppGridKeyFunction
 * for the key.
 */
package app.compose.form

import com.dalvevan.lg.remote.feature.channel.apps.AppItem

class AppGridItemFunction(
    val keyFunction: AppGridKeyFunction,
    val items: java.util.ArrayList<AppItem>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any {
        return keyFunction.invoke(index, items.get(index))
    }
}
