/*
 * Composable entry points, each of which lays out one group of remote keys from the same
 * RemoteKeyHandler and RemoteCapabilities, passed down unchanged. They follow four patterns:
 * ControlPanel with a start and an end content lambda; MainControls followed by an IconSlot and an
 * IconColumn that share a count; SpacedColumn around a single content call; or BasicKeysLayout
 * tagged with a KeysLayoutKind, whose content also receives the ActionModifier receiver and an
 * optional theme. The functions keep no state of their own. renderExpandableItems is the only one
 * that chooses its layout at run time, based on enabled.
 */
@file:JvmName("ActionBarKt")

package app.remote.ui3

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.keys.KeyPlaceholder
import app.pager.BasicKeysLayout
import app.pager.ExpandableKeysLayout
import app.pager.KeysLayoutKind
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.remote.controls.ControlPanel
import app.remote.controls.IconColumn
import app.remote.controls.IconSlot
import app.remote.controls.MainControls
import app.remote.controls.SpacedColumn

@Composable
fun renderTopBar(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    // The start and end groups are passed as separate lambdas, so ControlPanel decides where and
    // whether each one composes; both capture the same actions and capabilities.
    ControlPanel(
        actions,
        capabilities,
        { RenderTopBarStart(actions, capabilities) },
        { RenderTopBarEnd(actions, capabilities) }
    )
}

@Composable
fun renderBottomBar(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    // MainControls is emitted before both key groups, so it composes first, and the start group
    // composes before the end group.
    MainControls(actions, capabilities)
    // IconSlot and IconColumn are given the same count, 3 here, while the side bar and close
    // button use 4 for both.
    IconSlot(3) {
        RenderBottomBarStart(actions, capabilities)
    }
    IconColumn(3) {
        RenderBottomBarEnd(actions, capabilities)
    }
}

@Composable
fun renderSideBar(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    MainControls(actions, capabilities)
    // This has the same structure as renderBottomBar, but both containers get a count of 4 instead
    // of 3.
    IconSlot(4) {
        RenderSideBarStart(actions, capabilities)
    }
    IconColumn(4) {
        RenderSideBarEnd(actions, capabilities)
    }
}

@Composable
fun ActionModifier.renderSelectableItems(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme?,
    enabled: Boolean
) {
    // The KeysLayoutKind tag is the only thing that tells BasicKeysLayout which group it is laying
    // out; each ActionModifier extension in this file passes a different kind.
    BasicKeysLayout(KeysLayoutKind.SELECTABLE_ITEMS) {
        // The qualified this@renderSelectableItems always names the extension's ActionModifier
        // receiver, even inside a lambda that may have a receiver of its own.
        SelectableItemsContent(this@renderSelectableItems, theme, actions, capabilities, enabled)
    }
}

@Composable
fun renderOverflowMenu(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    ControlPanel(
        actions,
        capabilities,
        { RenderOverflowMenuStart(actions, capabilities) },
        { RenderOverflowMenuEnd(actions, capabilities) }
    )
}

@Composable
fun ActionModifier.renderToggleItems(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme?,
    enabled: Boolean
) {
    // The extra content is only supplied while enabled
    val indicator = if (enabled) ExpandState.content else null
    // indicator is null whenever enabled is false, so ToggleItemsContent receives both the flag
    // and a matching nullable value.
    BasicKeysLayout(KeysLayoutKind.TOGGLE_ITEMS) {
        ToggleItemsContent(this@renderToggleItems, theme, actions, capabilities, enabled, indicator)
    }
}

@Composable
fun renderFloatingAction(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    ControlPanel(
        actions,
        capabilities,
        { RenderFloatingActionStart(actions, capabilities) },
        { RenderFloatingActionEnd(capabilities, actions) }
    )
}

@Composable
fun renderSearchBar(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    // SpacedColumn only supplies the container here; all of the keys come from the single content
    // call inside it.
    SpacedColumn {
        RenderSearchBarContent(actions, capabilities)
    }
}

@Composable
fun ActionModifier.renderTitleBar(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme?
) {
    BasicKeysLayout(KeysLayoutKind.TITLE_BAR) {
        RenderTitleBarContent(this@renderTitleBar, capabilities, actions, theme)
    }
}

@Composable
fun renderNavigationIcon(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    SpacedColumn {
        RenderNavigationIconContent(actions, capabilities)
    }
}

@Composable
fun ActionModifier.renderTabRow(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme?
) {
    BasicKeysLayout(KeysLayoutKind.TAB_ROW) {
        RenderTabRowContent(this@renderTabRow, theme, actions, capabilities)
    }
}

@Composable
fun ActionModifier.renderExpandableItems(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme?,
    enabled: Boolean,
    indicator: (@Composable () -> Unit)?
) {
    // A single collapsed lambda serves both branches and captures enabled, so it sees true under
    // ExpandableKeysLayout and false under BasicKeysLayout.
    val collapsed: @Composable () -> Unit = {
        ExpandableCollapsed(capabilities, actions, enabled)
    }
    // When enabled is true, the receiver goes straight to ExpandableKeysLayout with no layout
    // kind. When it is false, the same arguments go through BasicKeysLayout tagged
    // EXPANDABLE_ITEMS. indicator is forwarded as given and may be null in either branch.
    if (enabled) {
        // A plain this works here because the call is outside any lambda, so it refers to the
        // ActionModifier receiver.
        ExpandableKeysLayout(this, theme, actions, capabilities, indicator, collapsed)
    } else {
        BasicKeysLayout(KeysLayoutKind.EXPANDABLE_ITEMS) {
            ExpandableItemsContent(this@renderExpandableItems, theme, actions, capabilities, indicator, collapsed)
        }
    }
}

@Composable
fun renderBackButton(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    SpacedColumn {
        RenderBackButtonContent(actions, capabilities)
    }
}

@Composable
fun renderMenuButton(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    ControlPanel(
        actions,
        capabilities,
        { RenderMenuButtonStart(actions, capabilities) },
        { RenderMenuButtonEnd(actions, capabilities) }
    )
}

@Composable
fun renderCloseButton(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    MainControls(actions, capabilities)
    // This matches the side bar's layout with a count of 4; only the content functions differ.
    IconSlot(4) {
        RenderCloseButtonStart(actions, capabilities)
    }
    IconColumn(4) {
        RenderCloseButtonEnd(capabilities, actions)
    }
}

@Composable
fun ActionModifier.renderHeaderBar(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme?
) {
    BasicKeysLayout(KeysLayoutKind.HEADER_BAR) {
        RenderHeaderBarContent(this@renderHeaderBar, theme, actions, capabilities)
    }
}

@Composable
fun renderShareButton(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    SpacedColumn {
        RenderShareButtonContent(actions, capabilities)
    }
}

@Composable
fun renderHelpButton(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    ControlPanel(
        actions,
        capabilities,
        { RenderHelpButtonStart(actions, capabilities) },
        { RenderHelpButtonEnd(actions, capabilities) }
    )
}

@Composable
fun ActionModifier.renderFooterBar(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme?
) {
    BasicKeysLayout(KeysLayoutKind.FOOTER_BAR) {
        RenderFooterBarContent(this@renderFooterBar, theme, actions, capabilities)
    }
}

@Composable
fun renderEditButton(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    ControlPanel(
        actions,
        capabilities,
        { RenderEditButtonStart(actions, capabilities) },
        { RenderEditButtonEnd(actions, capabilities) }
    )
}

@Composable
fun renderDeleteButton(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    SpacedColumn {
        RenderDeleteButtonContent(actions, capabilities)
    }
}

@Composable
fun renderSaveButton(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    ControlPanel(
        actions,
        capabilities,
        { RenderSaveButtonStart(actions, capabilities) },
        { RenderSaveButtonEnd(actions, capabilities) }
    )
}

@Composable
fun ActionModifier.renderFilterBar(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme?
) {
    BasicKeysLayout(KeysLayoutKind.FILTER_BAR) {
        FilterBarContent(this@renderFilterBar, capabilities, actions, theme)
    }
}

@Composable
fun renderPlaceholder() {
    // The placeholder is fixed at 24 dp and gets a callback that ignores its argument. remember
    // returns the same lambda instance on every recomposition, so KeyPlaceholder does not see a
    // new parameter each time.
    KeyPlaceholder(
        Modifier.size(24.dp),
        remember { { _: Any? -> } }
    )
}

@Composable
fun ActionModifier.renderSortBar(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme?
) {
    BasicKeysLayout(KeysLayoutKind.SORT_BAR) {
        SortBarContent(this@renderSortBar, theme, actions, capabilities)
    }
}

@Composable
fun renderRefreshButton(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    SpacedColumn {
        RenderRefreshButtonContent(actions, capabilities)
    }
}

/**
 * The remote's whole key layout for [capabilities] (written from its caller, RemoteScreenLambda2's
 * restart case, which the first commit names and lacks).
 */
@Composable
fun renderRemoteControls(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities
) {
    // All of the layout work is delegated, and this function adds no container or state of its
    // own.
    RemoteKeysLayout(actions, capabilities)
}
