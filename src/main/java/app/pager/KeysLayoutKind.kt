package app.pager

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.remote.ui2.BasicKeysLayoutSpec

/**
 * The brand layouts that ActionBarKt draws through BasicKeysLayout (written from those callers),
 * each with the key sizes and spacings it is laid out with.
 */
enum class KeysLayoutKind(val spec: BasicKeysLayoutSpec = BasicKeysLayoutSpec()) {
    SELECTABLE_ITEMS, TOGGLE_ITEMS, TITLE_BAR, TAB_ROW, EXPANDABLE_ITEMS, HEADER_BAR, FOOTER_BAR, FILTER_BAR, SORT_BAR,
}

/** [content] laid out with [kind]'s key sizes and spacings. */
@Composable
fun BasicKeysLayout(kind: KeysLayoutKind, content: @Composable () -> Unit) =
    app.remote.ui2.BasicKeysLayout(kind.spec, content)

/**
 * An expandable brand layout (written from its caller, ActionBarKt.renderExpandableItems):
 * [indicator] when given, then the collapsed keys, in [theme]'s colours.
 */
@Composable
fun ExpandableKeysLayout(
    modifier: ActionModifier,
    theme: RemoteBrandTheme?,
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
    indicator: (@Composable () -> Unit)?,
    collapsed: @Composable () -> Unit,
) = BasicKeysLayout(KeysLayoutKind.EXPANDABLE_ITEMS) {
    app.remote.ui3.ExpandableItemsContent(modifier, theme, actions, caps, indicator, collapsed)
}
