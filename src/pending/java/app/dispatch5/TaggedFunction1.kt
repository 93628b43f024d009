/*
 * A single-argument callable whose behaviour is chosen by tag, with three captured slots that each
 * branch casts to its own types. Tag 0 handles edits from PillButton's text field. Tag 1 fills a
 * MenuBuilder from a MenuData component list, turning each entry into an item or a separator. Any
 * other tag passes a Throwable and the captured slots to xb.a. The casts are unchecked, so whoever
 * builds an instance must put values of the right types in the slots for its tag, or invoke throws
 * ClassCastException.
 */
package app.dispatch5

import android.content.Context
import android.os.Build

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.input.TextFieldValue

import com.inmobi.media.xb

import app.actions.TaggedAction
import app.callbacks.TaggedCallback
import app.menu.MenuBuilder
import app.menu.MenuSingletons
import app.menu.model.MenuItemKey
import app.menu.model.MenuData
import app.menu.model.MenuDivider
import app.menu.model.Dismissible
import app.menu.model.RemoteActionItem
import app.shared.TaggedHandler
import app.tasks.CallbackContext
import app.textmenu.ClassificationIcon
import app.textmenu.ClassificationLabel
import app.textmenu.MenuItemContent
import app.textmenu.RemoteActionIcon
import app.textmenu.RemoteActionLabel

// Lambda / SAM-conversion thunks or handlers registered as callbacks.
class TaggedFunction1(
    val capturedA: Any?,
    val capturedB: Any?,
    val tag: Int,
    val capturedC: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (tag) {
        0 -> {
            val proposed = p as TextFieldValue
            val proposedRef = capturedB as MutableState<TextFieldValue>
            // Stored before the text check, so a change to selection or composition alone is still
            // kept.
            proposedRef.value = proposed

            // only emit when the raw string is genuinely new
            val curHolder = capturedC as MutableState<String>
            // The holder is updated whether or not the text changed, so each distinct text is
            // reported once. For example, with the holder at "ab", proposed "abc" gives changed
            // true and the callback receives "abc". A later cursor move with "abc" gives no
            // callback.
            val changed = curHolder.value != proposed.text

            curHolder.value = proposed.text
            if (changed) {
                val onUpdate = capturedA as (String) -> Unit
                onUpdate(proposed.text)
            }
            Unit
        }
        1 -> run {
            val extra = p as MenuBuilder
            val menu = capturedA as MenuData
            // Entries are handled in list order, so the menu keeps the same order; an entry that
            // matches none of the branches adds nothing.
            val entries = menu.components
            for (i in entries.indices) {
                val entry = entries[i]
                when (entry) {
                    is MenuItemKey -> {
                        val label = MenuItemContent.Label(entry)
                        // An iconRes of 0 means the item has no leading icon.
                        val iconTint = if (entry.iconRes != 0) {
                            composableLambdaInstance(-1930700965, true, MenuItemContent.LeadingIcon(entry))
                        } else {
                            null
                        }
                        // The third slot, cast to MenuDivider, goes with the entry into
                        // TaggedCallback tag 1 as the click handler.
                        val onClick = capturedC as MenuDivider
                        extra.item(
                            label = label,
                            leadingIcon = iconTint,
                            onClick = TaggedCallback(1, entry, onClick),
                        )
                    }
                    is RemoteActionItem -> if (Build.VERSION.SDK_INT >= 28) {
                        // Runs only on API 28 or higher; on older releases, or when the captured
                        // context is null, the entry is dropped without adding anything.
                        val context = capturedB as Context?
                        val d = entry
                        if (context != null) {
                            val idx = d.actionIndex
                            val classification = d.classification
                            if (idx < 0) {
                                // negative index: item for the classification itself
                                val label = ClassificationLabel(classification)
                                val painter = classification.icon?.let { icon1 ->
                                    composableLambdaInstance(-1123224187, true, ClassificationIcon(icon1))
                                }
                                extra.item(
                                    label = label,
                                    leadingIcon = painter,
                                    onClick = TaggedHandler(1, context, classification),
                                )
                            } else {
                                val action = classification.actions[idx]
                                // The first action always gets an icon; later actions get one only
                                // when shouldShowIcon() returns true.
                                val triggerIconEnabled = idx == 0
                                val label1 = RemoteActionLabel(action)
                                val painter = if (triggerIconEnabled || action.shouldShowIcon()) {
                                    composableLambdaInstance(-1261173016, true, RemoteActionIcon(action))
                                } else {
                                    null
                                }
                                extra.item(
                                    label = label1,
                                    leadingIcon = painter,
                                    onClick = TaggedAction(1, action),
                                )
                            }
                        }
                    }
                    is Dismissible -> {
                        // Appended directly to the builder's component list rather than added
                        // through item().
                        extra.components.add(MenuSingletons.separator)
                    }
                }
            }
            Unit
        }
        else -> run {
            // Reached for every tag other than 0 and 1; the argument must be a Throwable and the
            // slots an xb, a String and a CallbackContext.
            val ctx = capturedC as CallbackContext
            val failure = p as Throwable
            xb.a(capturedA as xb, capturedB as String, ctx, failure)
        }
    }
}
