/*
 * Gives every index a null content type after reading that item.
 */
package app.cast.ui

class ItemKeyLookup(
    val items: ArrayList<*>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
