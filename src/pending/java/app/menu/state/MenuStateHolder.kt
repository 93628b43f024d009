/*
 * Two signals, both created with null: the menu entries and the entry visibility predicates.
 */
package app.menu.state

import app.menu.model.MenuItemKey
import remote.pairing.Signal

class MenuStateHolder {
    val menuItems = Signal<MenuItemKey>(null)
    val visibilityFilters = Signal<(MenuItemKey) -> Boolean>(null)
}
