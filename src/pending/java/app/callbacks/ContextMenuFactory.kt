package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import composables.ComposableContent
import lambdas.ManagerLambda
import selection.ContextMenuCloseCallback
import selection.ContextMenuComponentsSource
import selection.ContextMenuOpenCallback
import selection.SelectionManager
import textbox.RootBoxes

/**
 * Places the text field content in a root box that carries the context menu modifier
 * whenever the selection manager has the context menu enabled.
 */
object ContextMenuFactory {

    /**
     * Builds the context menu modifier (or a plain [Modifier]) and hands it, together with
     * the content, to the root box.
     *
     * @param textParams Selection manager of the text field
     * @param modifier Content shown inside the root box
     */
    @Composable
    fun showContextMenu(
        textParams: SelectionManager,
        modifier: ComposableContent
    ) {
        // With the context menu disabled the root box gets a plain Modifier, so no menu state or
        // open and close callbacks are wired up.
        val contextMenuModifier = if (!textParams.isContextMenuEnabled()) {
            Modifier
        } else {
            androidx.compose.foundation.text.contextmenu.modifier.OooO0OO_2.OooO00o(
                androidx.compose.foundation.text.contextmenu.modifier.OooO00o_2.OooO00o(
                    ContextMenuComponentsSource(textParams, null)
                ),
                textParams.contextMenuState,
                ContextMenuOpenCallback(textParams, null),
                ContextMenuCloseCallback(textParams, null),
                ManagerLambda(7, textParams),
            )
        }

        // Both branches reach this one call, so the content keeps its place in the composition
        // when the menu setting changes.
        RootBoxes.RootBox(contextMenuModifier, modifier)
    }
}
