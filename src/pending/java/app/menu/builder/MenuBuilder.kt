/*
 * Appends launcher entries to a MenuStateHolder's items. Each entry is built from a ResolveInfo
 * listed by MenuRegistry's query, and its action is a ResolveAction bound to the caller's
 * arguments.
 */
package app.menu.builder

import android.content.Context
import android.content.pm.ResolveInfo
import app.menu.model.MenuDivider
import app.menu.model.MenuTextItem
import app.menu.model.MenuItemIndex
import app.menu.state.MenuStateHolder
import playback.CastPlaybackTracker

object MenuBuilder {
    // Adds one item per resolved activity, framed by dividers.
    fun populateMenu(
        state: MenuStateHolder,
        context: Context,
        useCache: Boolean,
        dataKey: String,
        timeoutMs: Long
    ) {
        if (CastPlaybackTracker.isExpired(timeoutMs) || dataKey.isEmpty()) return

        val packages = context.packageManager
        val reg = MenuRegistry
        val listing = reg.divider.invoke(context) as List<*>
        // An empty listing adds nothing, not even the dividers. For two activities, four entries
        // are added: divider, index 0, index 1, divider.
        if (listing.isEmpty()) return

        val opener = state
        opener.menuItems.add(MenuDivider.divider)

        var idx = 0
        while (idx < listing.size) {
            // Keys are MenuItemIndex(idx), so entries compare equal by position alone.
            val info = listing[idx] as ResolveInfo
            opener.menuItems.add(
                MenuTextItem(
                    key = MenuItemIndex(idx),
                    label = info.loadLabel(packages).toString(),
                    leadingIcon = 0,
                    action = ResolveAction(context, info, useCache, dataKey, timeoutMs)
                )
            )
            idx++
        }

        opener.menuItems.add(MenuDivider.divider)
    }
}
