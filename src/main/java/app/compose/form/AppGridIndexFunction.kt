/*
 * Grid content-type lookup: reads items[index], throwing if out of range, and always returns null.
 */
package app.compose.form

import com.dalvevan.lg.remote.feature.channel.apps.AppItem

class AppGridIndexFunction(
    val items: java.util.ArrayList<AppItem>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
