/*
 * A labelled menu entry with an icon; toString shows the key, label and icon but leaves out the
 * action lambda.
 */
package app.menu.model

class MenuTextItem(
    key: Any,
    val label: String,
    val leadingIcon: Int,
    val action: (Dismissible) -> Unit
) : MenuItemKey(key) {
    override fun toString(): String {
        return "TextContextMenuItem(key=$key, label=\"$label\", leadingIcon=$leadingIcon)"
    }
}
