/*
 * Menu click listener that passes its stored target's item to the owner's onClick function and
 * returns true to report the click as handled.
 */
package app.compat;

import android.view.MenuItem;

import app.service.TextContextMenuItem;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final TextContextMenuItem owner;
    public final TextContextMenu.MenuItemTarget target;

    public MenuItemClickHandler(TextContextMenuItem owner, TextContextMenu.MenuItemTarget target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this.owner.onClick.invoke(this.target.item);
        return true;
    }
}
