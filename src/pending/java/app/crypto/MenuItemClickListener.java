/*
 * Turns a click on a toolbar view into a menu selection reported to the window callback. The
 * constructor builds one ActionMenuItem from the wrapper's view context and title, and every click
 * reuses that same item.
 */
package app.crypto;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

import menu.ActionMenuItem;

public final class MenuItemClickListener implements View.OnClickListener {
    public final ToolbarWidgetWrapper wrapper;
    public final ActionMenuItem menuItem;

    public MenuItemClickListener(ToolbarWidgetWrapper wrapper) {
        this.wrapper = wrapper;
        Context context = wrapper.OooO00o.getContext();
        CharSequence sequence = wrapper.OooO0oo;
        ActionMenuItem item = new ActionMenuItem();
        item.shortcutNumericModifiers = 4096;
        item.shortcutAlphabeticModifiers = 4096;
        item.iconTintList = null;
        item.iconTintMode = null;
        item.hasIconTint = false;
        item.hasIconTintMode = false;
        item.flags = 16;
        item.context = context;
        // The title is captured once here, so later changes to the wrapper's title field do not
        // reach this item.
        item.title = sequence;
        menuItem = item;
    }

    @Override
    public final void onClick(View view) {
        ToolbarWidgetWrapper wrapper = this.wrapper;
        Window.Callback callback = wrapper.mWindowCallback;
        // Nothing is sent when there is no window callback or when the wrapper's OooOO0o flag is
        // false; the feature id passed is always 0.
        if (callback != null && wrapper.OooOO0o) {
            callback.onMenuItemSelected(0, menuItem);
        }
    }
}
