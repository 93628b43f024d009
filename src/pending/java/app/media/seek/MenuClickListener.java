/*
 * Runs a menu text item's action with an entry's key when an Android menu item is clicked, then
 * returns true to report the click as handled.
 */
package app.media.seek;

import app.menu.model.MenuTextItem;

import android.view.MenuItem;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final MenuTextItem action;
    public final MenuEntries.Entry item;

    public MenuClickListener(MenuTextItem menuTextItem, MenuEntries.Entry entry) {
        this.action = menuTextItem;
        this.item = entry;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.action.action.invoke(this.item.key);
        return true;
    }
}
