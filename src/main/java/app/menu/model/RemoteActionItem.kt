/*
 * A menu entry that pairs a key with an Android TextClassification and an integer index; toString
 * prints all three fields.
 */
package app.menu.model

import android.view.textclassifier.TextClassification

class RemoteActionItem(
    key: Any,
    val textClassification: TextClassification,
    val index: Int
) : MenuItemKey(key) {
    override fun toString(): String {
        return "TextContextMenuRemoteActionItem(" +
                "key=$key, " +
                "textClassification=$textClassification, " +
                "index=$index" +
                ")"
    }
}
