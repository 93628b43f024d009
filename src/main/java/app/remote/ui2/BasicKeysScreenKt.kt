/*
 * Stacks a remote screen's body inside the caller's Column: the basic keys, a gap, the caller's
 * content in a padded, centred column, then a bottom gap. RemoteUiLayout only forwards to
 * RemoteUiLayoutContent. Spacing between content rows comes from LocalBasicKeysLayoutSpec, so a
 * BasicKeysLayout higher up sets it, and without one the default 16.dp applies.
 */
@file:JvmName("BasicKeysScreenKt")

package app.remote.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.input.RemoteCapabilities
import app.remote.spec.ButtonBar
import app.remote.spec.RemoteController
import app.remote.style.RemotePaddings

@Composable
fun ColumnScope.RemoteUiLayout(
    theme: ButtonBar,
    actions: RemoteController,
    capabilities: RemoteCapabilities,
    content: @Composable () -> Unit,
) {
    RemoteUiLayoutContent(
        theme = theme,
        actions = actions,
        capabilities = capabilities,
        content = content,
    )
}

@Composable
internal fun ColumnScope.RemoteUiLayoutContent(
    theme: ButtonBar,
    actions: RemoteController,
    capabilities: RemoteCapabilities,
    content: @Composable () -> Unit,
) {
    // Read here rather than passed in, so the spacing follows the nearest BasicKeysLayout
    // provider.
    val basicKeysLayoutSpec = LocalBasicKeysLayoutSpec.current

    // Keys are always drawn enabled; this layout gives callers no way to disable them.
    RemoteBasicKeys(theme, actions, capabilities, enabled = true)
    // The gap below the keys is the top spacing reduced by the top inset.
    Spacer(Modifier.height(BasicKeysDimens.keysTopSpacing - BasicKeysDimens.keysTopInset))
    // Extra content below the basic keys, spaced like the key rows
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BasicKeysDimens.keysHorizontalPadding)
            .padding(RemotePaddings.keys),
        verticalArrangement = Arrangement.spacedBy(basicKeysLayoutSpec.rowSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content.invoke()
    }
    Spacer(Modifier.height(BasicKeysDimens.keysBottomSpacing))
}
