/*
 * A clickable menu entry with a label, an Int leading icon and a click callback.
 */
package app.service

/**
 * Action item data.
 */
internal class TextContextMenuItem(key: Any?, val label: String, val leadingIcon: Int, val onClick: (TextContextMenuEvent) -> Unit) : TextContextMenuComponent(key) {

    /**
     * The onClick lambda is left out of the string.
     */
    override fun toString(): String {
        return "TextContextMenuItem(key=" + this.key + ", label=\"" + this.label + "\", leadingIcon=" + this.leadingIcon + ")"
    }
}
