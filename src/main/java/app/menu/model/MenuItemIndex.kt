/*
 * A position-based key: instances are equal and hash alike when their index matches, so
 * MenuItemIndex(2) equals MenuItemIndex(2).
 */
package app.menu.model

class MenuItemIndex(val index: Int) {
    override fun equals(other: Any?): Boolean {
        if (other !is MenuItemIndex) return false
        return index == other.index
    }

    override fun hashCode(): Int = index
}
