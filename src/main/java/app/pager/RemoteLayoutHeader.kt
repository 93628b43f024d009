package app.pager

import androidx.compose.runtime.Composable
import app.input.RemoteCapabilities
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import kotlinx.coroutines.flow.StateFlow

/**
 * The pager page's header (written from its caller, RemoteLayoutContent3.RemoteLayoutScreen): the
 * universal remote's pad section with the page's two side slots, the leading one where
 * [includeLeftCol] asks for it.
 */
@Composable
fun RemoteLayoutHeader(
    theme: RemoteBrandTheme,
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?,
    includeLeftCol: Boolean,
) = PagedUniversalPadModeSection(
    theme,
    actions,
    capabilities,
    leading?.let { slot -> { slot() } },
    trailing?.let { slot -> { slot() } },
    includeLeftCol,
)

/** The remote page's index state that the pager page follows: its view model's status flow. */
val RemoteKeyHandler.pagerIndex: StateFlow<Int> get() = viewModel.statusStateFlow
