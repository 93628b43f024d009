/*
 * Holds the menu's entries; EMPTY is one shared entry-less instance, and toString prints one
 * tab-indented entry per line.
 */
package app.menu.model

class MenuData(val components: List<MenuItemKey>) {
    override fun toString(): String {
        return "TextContextMenuData(components=${components.joinToString(separator = "\n\t")})"
    }

    companion object {
        val EMPTY = MenuData(
            components = emptyList()
        )
    }
}
