/*
 * Builds a grid key: an item with the non-blank id a1 gives "id:a1", and a null or blank id at
 * index 3 gives "index:3".
 */
package app.compose.form

import com.dalvevan.lg.remote.feature.channel.apps.AppItem

object AppGridKeyFunction : Function2<Int, AppItem, String> {
    override fun invoke(index: Int, item: AppItem): String =
        item.id
            ?.takeUnless(String::isBlank)
            ?.let { "id:$it" }
            ?: "index:$index"
}
