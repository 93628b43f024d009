package app.cast.ui

/**
 * Function1-wrapper that looks up the element at the given index of the captured list
 * and always returns null.
 */
internal class ListItemGetter(private val items: ArrayList<Any?>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // An out-of-range index still throws, although the element is discarded.
        items[(p1 as Number).toInt()]
        return null
    }
}
