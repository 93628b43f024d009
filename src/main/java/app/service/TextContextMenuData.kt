/*
 * Immutable holder for the components of a text context menu; EMPTY is one shared instance with no
 * components, and toString puts each component on its own tab-indented line.
 */
package app.service

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent

/**
 * Components shown in a text context menu.
 */
internal class TextContextMenuData(
    val components: List<TextContextMenuComponent>,
) {
    override fun toString(): String {
        return buildString {
            append("TextContextMenuData(")
            append("components=")
            append(components.joinToString(separator = "\n\t"))
            append(")")
        }
    }

    companion object {
        @JvmField
        val EMPTY: TextContextMenuData = TextContextMenuData(emptyList())
    }
}
