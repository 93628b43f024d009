package app.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.input.InputPad
import app.input.RemoteCapabilities
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.remote.controls.NavigationPad
import app.remote.controls.NumberPad
import app.remote.ui3.TouchpadHost
import app.chart.ModeSelector

/**
 * The pad section of the paged universal remote: the brand's pad modes in a mode selector (with the
 * caller's menu row before them), then the chosen pad (d-pad, touchpad or number pad) between the
 * caller's side panels; the leading panel only where [includeLeftCol] asks for the left column.
 * Side panels are [railWidth] wide. Written from PagedUniversalRemoteLayout, which calls it; the
 * first commit has no copy of it.
 */
@Composable
fun PagedUniversalPadModeSection(
    theme: RemoteBrandTheme,
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    leadingPanel: (@Composable RowScope.() -> Unit)?,
    trailingPanel: (@Composable RowScope.() -> Unit)?,
    includeLeftCol: Boolean = false,
    menuModifier: (@Composable RowScope.() -> Unit)? = null,
    railWidth: Dp = DesignTokens.DefaultHeight,
) {
    val modes = capabilities.padModes
    var mode by remember(modes) { mutableStateOf(modes.firstOrNull() ?: InputPad.DPAD) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.SmallGap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (menuModifier != null || modes.size > 1) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(DesignTokens.SmallGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                menuModifier?.invoke(this)
                if (modes.size > 1) {
                    ModeSelector(modes, mode, { mode = it }, Modifier.weight(1f), DesignTokens.ModeBarHeight)
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(DesignTokens.SmallGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (includeLeftCol && leadingPanel != null) {
                Row(Modifier.width(railWidth), verticalAlignment = Alignment.CenterVertically) { leadingPanel() }
            }
            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                when (mode) {
                    InputPad.TOUCHPAD -> TouchpadHost.Touchpad(actions, Modifier.fillMaxWidth().aspectRatio(1.2f))
                    InputPad.NUMBER -> NumberPad(actions, capabilities)
                    else -> NavigationPad(actions, capabilities)
                }
            }
            if (trailingPanel != null) {
                Row(Modifier.width(railWidth), verticalAlignment = Alignment.CenterVertically) { trailingPanel() }
            }
        }
    }
}
