@file:JvmName("SecondaryKeysScreenKt")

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

/**
 * The secondary remote page (written from its callers, the restart lambdas that replay it beside
 * BasicKeysScreenKt.RemoteUiLayout with the same arguments): the basic keys shown but not enabled,
 * then the caller's content, laid out as RemoteUiLayoutContent lays out the primary page.
 */
@Composable
fun ColumnScope.SecondaryRemoteUiLayout(
    theme: ButtonBar,
    actions: RemoteController,
    capabilities: RemoteCapabilities,
    content: @Composable () -> Unit,
) {
    val basicKeysLayoutSpec = LocalBasicKeysLayoutSpec.current
    RemoteBasicKeys(theme, actions, capabilities, enabled = false)
    Spacer(Modifier.height(BasicKeysDimens.keysTopSpacing - BasicKeysDimens.keysTopInset))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BasicKeysDimens.keysHorizontalPadding)
            .padding(RemotePaddings.keys),
        verticalArrangement = Arrangement.spacedBy(basicKeysLayoutSpec.rowSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
    Spacer(Modifier.height(BasicKeysDimens.keysBottomSpacing))
}
