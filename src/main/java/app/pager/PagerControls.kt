package app.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.input.RemoteCapabilities
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.remote.ui2.BasicKeysLayout
import app.remote.ui2.RemoteBasicKeys

/**
 * The pager screen's keys (written from its caller, PagerScreenKt.PagerContent): the remote's
 * basic keys in [theme]'s colours, laid out with the compact key sizes when [compact].
 */
@Composable
fun PagerControls(theme: RemoteBrandTheme, actions: RemoteKeyHandler, capabilities: RemoteCapabilities, compact: Boolean) =
    BasicKeysLayout(if (compact) BasicKeysLayoutDefaults.compactSpec else BasicKeysLayoutDefaults.regularSpec) {
        RemoteBasicKeys(theme, actions, capabilities, enabled = true)
    }

/** The gap between the items under the pager screen's keys. */
class PagerSpacing(val itemGap: Dp = 16.dp)

/** The pager screen's spacing where it is drawn; a host may provide its own. */
val LocalPagerSpacing = staticCompositionLocalOf { PagerSpacing() }
