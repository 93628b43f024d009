/*
 * A separator entry; divider is one shared instance keyed by a fresh Any().
 */
package app.menu.model

class MenuDivider(key: Any) : MenuItemKey(key) {
    companion object {
        val divider = MenuDivider(Any())
    }
}
