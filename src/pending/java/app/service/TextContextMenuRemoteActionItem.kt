/*
 * A menu component that holds a TextClassification and an index, with a key like other components.
 */
package app.service

import android.view.textclassifier.TextClassification

/**
 * Menu item backed by a [TextClassification].
 */
internal class TextContextMenuRemoteActionItem(
    key: Any?,
    val textClassification: TextClassification,
    val index: Int,
) : TextContextMenuComponent(key) {

    /**
     * The key and both fields appear here; the classification is printed through its own toString.
     */
    override fun toString(): String {
        return "TextContextMenuRemoteActionItem(key=" + this.key + ", textClassification=" + this.textClassification + ", index=" + this.index + ")"
    }
}
