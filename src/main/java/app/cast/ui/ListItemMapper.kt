package app.cast.ui


/**
 * Function1-wrapper that indexes a captured list and applies a captured inner Function1 to the element:
 *   `{ index -> mapper(items[index]) }`
 */
internal class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: ArrayList<Any?>
) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        // A non-Number index throws ClassCastException, and an out-of-range one throws
        // IndexOutOfBoundsException.
        val item = items[(index as Number).toInt()]
        return mapper.invoke(item)
    }
}
