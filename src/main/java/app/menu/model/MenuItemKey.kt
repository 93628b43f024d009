/*
 * The base class for menu entries, storing only the entry's key.
 */
package app.menu.model

abstract class MenuItemKey(val key: Any)  {
}
