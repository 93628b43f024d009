/*
 * Fills a TextContextMenuState with one item per ResolveInfo that the default LabelStyle returns
 * for the context. Each item is labelled with the loaded label and carries a ResolveProbeAction.
 */
package app.probe

import android.content.Context
import android.content.pm.ResolveInfo
import app.service.ItemKey
import app.service.TextContextMenuItem
import app.service.TextContextMenuSeparator
import app.text.TextRanges
import text.contextmenu.state.TextContextMenuState

internal object ResolveInfoMenuPopulator {
    /**
     * Adds one item per resolved activity, framed by separators. Does nothing when the range
     * is invalid or the text is empty.
     */
    @JvmStatic
    fun populateMenuItems(
        state: TextContextMenuState,
        context: Context,
        isUntrusted: Boolean,
        text: String,
        range: Long,
    ) {
        if (TextRanges.isInvalid(range) || text.length == 0) {
            return
        }
        val packageManager = context.packageManager
        val list = TextContextMenuDefaults.defaultIcon.invoke(context) as List<ResolveInfo>
        // An empty list returns before any separator is added, so the menu never gets a bare pair
        // of separators.
        if (list.isEmpty()) {
            return
        }
        val separator = TextContextMenuSeparator.INSTANCE
        state.items.add(separator)
        val size = list.size
        for (i in 0 until size) {
            val resolveInfo = list[i]
            // Keys are list positions, so they are unique within one call. The leading icon is 0,
            // and the action captures the text and range for use on click.
            val textContextMenuItem = TextContextMenuItem(
                ItemKey(i),
                resolveInfo.loadLabel(packageManager).toString(),
                0,
                ResolveProbeAction(context, resolveInfo, isUntrusted, text, range)
            )
            state.items.add(textContextMenuItem)
        }
        state.items.add(separator)
    }
}
