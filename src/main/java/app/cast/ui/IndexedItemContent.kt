/*
 * Maps a list position to the renderer's result for the item at that position.
 */
package app.cast.ui

class IndexedItemContent(
    val itemRenderer: (Any?) -> Any?,
    val items: ArrayList<*>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return itemRenderer.invoke(item)
    }
}
