package app.media.seek;

import app.menu.model.MenuItem2;

import android.view.MenuItem;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final MenuItem2 action;
    public final MenuEntries.Entry item;

    public MenuClickListener(MenuItem2 menuItem2, MenuEntries.Entry entry) {
        this.action = menuItem2;
        this.item = entry;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.action.action.invoke(this.item.key);
        return true;
    }
}
