package text.contextmenu.state

import app.collection.ItemList
import app.service.TextContextMenuComponent

/**
 * State object used to configure the context menu.
 */
internal class TextContextMenuState {
    /**
     * Both lists start empty; the populator appends to items.
     */
    val items: ItemList<TextContextMenuComponent> = ItemList(null)
    val itemFilter: ItemList<(TextContextMenuComponent) -> Boolean> = ItemList(null)
}
