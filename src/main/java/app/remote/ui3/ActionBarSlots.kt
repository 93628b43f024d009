package app.remote.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.pager.currentSpec
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.remote.controls.KeypadButton
import app.remote.controls.PowerRow
import app.ui.neumorphic.NeumorphicTextButton
import app.ui.neumorphic.ProvideButtonBar

/*
 * Written from their callers (ActionBarKt, TouchPadComposables, the spec renderers), which the
 * first commit lacks. The first commit's brand layouts are composed of merged composable lambdas
 * (StepListContent, DpListLambda, SizedListContent, RemoteLayoutContent2, KeyRowLambda,
 * HelpButtonsLambda, ...) whose link to these names it does not keep: each brand layout here draws
 * the keys of its capabilities (RemoteKeysLayout) in its colours, and each slot of a page of keys
 * the key its name names.
 */

/** A brand layout's body: [header] when given, then the keys of [caps] in [theme]'s colours. */
@Composable
private fun BrandKeys(
    theme: RemoteBrandTheme?,
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
    header: (@Composable () -> Unit)? = null,
) {
    val body: @Composable () -> Unit = {
        header?.invoke()
        RemoteKeysLayout(actions, caps)
    }
    if (theme != null) ProvideButtonBar(theme, body) else body()
}

/** One key of a page slot; nothing when the layout lacks it. */
@Composable
private fun SlotKey(key: RemoteKey, actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    if (caps.supports(key)) NeumorphicTextButton(key.label, { actions.onKey(key) }, Modifier, currentSpec().textButtonSize)
}

/** The content renderToggleItems adds while enabled; its body is not in the first commit. */
internal object ExpandState {
    val content: @Composable () -> Unit = { Spacer(Modifier.height(8.dp)) }
}

@Composable
fun SelectableItemsContent(modifier: ActionModifier, theme: RemoteBrandTheme?, actions: RemoteKeyHandler, caps: RemoteCapabilities, enabled: Boolean) =
    BrandKeys(theme, actions, caps)

@Composable
fun ToggleItemsContent(modifier: ActionModifier, theme: RemoteBrandTheme?, actions: RemoteKeyHandler, caps: RemoteCapabilities, enabled: Boolean, indicator: (@Composable () -> Unit)?) =
    BrandKeys(theme, actions, caps, indicator)

@Composable
fun RenderTitleBarContent(modifier: ActionModifier, caps: RemoteCapabilities, actions: RemoteKeyHandler, theme: RemoteBrandTheme?) =
    BrandKeys(theme, actions, caps)

@Composable
fun RenderTabRowContent(modifier: ActionModifier, theme: RemoteBrandTheme?, actions: RemoteKeyHandler, caps: RemoteCapabilities) =
    BrandKeys(theme, actions, caps)

@Composable
fun ExpandableCollapsed(caps: RemoteCapabilities, actions: RemoteKeyHandler, enabled: Boolean) =
    RemoteKeysLayout(actions, caps)

@Composable
fun ExpandableItemsContent(
    modifier: ActionModifier,
    theme: RemoteBrandTheme?,
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
    indicator: (@Composable () -> Unit)?,
    collapsed: @Composable () -> Unit,
) {
    indicator?.invoke()
    if (theme != null) ProvideButtonBar(theme, collapsed) else collapsed()
}

@Composable
fun RenderHeaderBarContent(modifier: ActionModifier, theme: RemoteBrandTheme?, actions: RemoteKeyHandler, caps: RemoteCapabilities) =
    BrandKeys(theme, actions, caps)

@Composable
fun RenderFooterBarContent(modifier: ActionModifier, theme: RemoteBrandTheme?, actions: RemoteKeyHandler, caps: RemoteCapabilities) =
    BrandKeys(theme, actions, caps)

@Composable
fun FilterBarContent(modifier: ActionModifier, caps: RemoteCapabilities, actions: RemoteKeyHandler, theme: RemoteBrandTheme?) =
    BrandKeys(theme, actions, caps)

@Composable
fun SortBarContent(modifier: ActionModifier, theme: RemoteBrandTheme?, actions: RemoteKeyHandler, caps: RemoteCapabilities) =
    BrandKeys(theme, actions, caps)

/** The touch pad screen's layout: its action bar content (when given) over the keys. */
@Composable
fun ActionBar(
    modifier: ActionModifier,
    actions: RemoteKeyHandler,
    caps: RemoteCapabilities,
    theme: RemoteBrandTheme,
    useGradientBackground: Boolean,
    actionBar: (@Composable () -> Unit)?,
) = BrandKeys(theme, actions, caps, actionBar)

/** The touch pad screen's voice bar (VoiceActionBarLambda case 0); its body is not in the first commit. */
@Composable
fun VoiceActionBar(actions: RemoteKeyHandler) = SlotKey(RemoteKey.SEARCH, actions, actions.capabilities)

/** The touch pad screen's gradient bar; its body is not in the first commit. */
@Composable
fun GradientActionBar(actions: RemoteKeyHandler) = Spacer(Modifier.height(8.dp))

object CrownedTopEdge {
    @Composable
    fun CrownedTopEdgeActions(modifier: ActionModifier, actions: RemoteKeyHandler, caps: RemoteCapabilities, colorScheme: RemoteBrandTheme) =
        BrandKeys(colorScheme, actions, caps)

    /** One key of the crowned edge's column (written from its callers): [key]'s icon key. */
    @Composable
    @JvmStatic
    fun ColumnScope.CrownedTopEdgeBox(key: RemoteKey, iconRes: Int, actions: RemoteKeyHandler, caps: RemoteCapabilities) =
        KeypadButton(key, iconRes, actions, caps)

    /**
     * The crowned edge's own row (written from its callers, RemoteButtonSlot's and
     * RemoteControlSlot's cases, which the first commit names and lacks): the power key.
     */
    @Composable
    @JvmStatic
    fun CrownedTopEdgeContent(actions: RemoteKeyHandler, caps: RemoteCapabilities) =
        PowerRow(actions, caps)
}

// The slots of the pages of keys (ActionBarKt's other render functions).
@Composable fun RenderTopBarStart(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.POWER, a, c)
@Composable fun RenderTopBarEnd(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.INPUT, a, c)
@Composable fun RenderBottomBarStart(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.VOLUME_UP, a, c)
@Composable fun RenderBottomBarEnd(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.VOLUME_DOWN, a, c)
@Composable fun RenderSideBarStart(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.CHANNEL_UP, a, c)
@Composable fun RenderSideBarEnd(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.CHANNEL_DOWN, a, c)
@Composable fun RenderOverflowMenuStart(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.SETTINGS, a, c)
@Composable fun RenderOverflowMenuEnd(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.LIVE_TV, a, c)
@Composable fun RenderFloatingActionStart(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.PLAY, a, c)
@Composable fun RenderFloatingActionEnd(c: RemoteCapabilities, a: RemoteKeyHandler) = SlotKey(RemoteKey.PAUSE, a, c)
@Composable fun RenderSearchBarContent(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.SEARCH, a, c)
@Composable fun RenderNavigationIconContent(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.HOME, a, c)
@Composable fun RenderBackButtonContent(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.BACK, a, c)
@Composable fun RenderMenuButtonStart(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.MENU, a, c)
@Composable fun RenderMenuButtonEnd(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.GUIDE, a, c)
@Composable fun RenderCloseButtonStart(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.EXIT, a, c)
@Composable fun RenderCloseButtonEnd(c: RemoteCapabilities, a: RemoteKeyHandler) = SlotKey(RemoteKey.LAST_CHANNEL, a, c)
@Composable fun RenderShareButtonContent(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.LIST, a, c)
@Composable fun RenderHelpButtonStart(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.HELP, a, c)
@Composable fun RenderHelpButtonEnd(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.INFO, a, c)
@Composable fun RenderEditButtonStart(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.RED, a, c)
@Composable fun RenderEditButtonEnd(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.GREEN, a, c)
@Composable fun RenderDeleteButtonContent(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.MUTE, a, c)
@Composable fun RenderSaveButtonStart(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.YELLOW, a, c)
@Composable fun RenderSaveButtonEnd(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.BLUE, a, c)
@Composable fun RenderRefreshButtonContent(a: RemoteKeyHandler, c: RemoteCapabilities) = SlotKey(RemoteKey.REFRESH, a, c)
