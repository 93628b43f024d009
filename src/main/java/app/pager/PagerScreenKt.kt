/*
 * Lays out a pager screen inside the caller's column: compact pager controls, a gap, a centred
 * column holding the caller's content, then a hairline spacer. PagerScreen passes theme, actions
 * and capabilities unchanged to PagerContent, which hands them on to PagerControls.
 */
@file:JvmName("PagerScreenKt")

package app.pager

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
import androidx.compose.ui.unit.dp
import app.input.RemoteCapabilities
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.remote.ui2.PagerDimens
import app.ui.pagePadding

@Composable
fun ColumnScope.PagerScreen(
    theme: RemoteBrandTheme,
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    stateHolder: @Composable () -> Unit
) {
    PagerContent(
        theme = theme,
        actions = actions,
        capabilities = capabilities,
        stateHolder = stateHolder
    )
}

@Composable
fun ColumnScope.PagerContent(
    theme: RemoteBrandTheme,
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    stateHolder: @Composable () -> Unit
) {
    // Read here, so the nearest provider of LocalPagerSpacing above this call sets the gap between
    // the caller's items.
    val spacing = LocalPagerSpacing.current

    PagerControls(
        theme = theme,
        actions = actions,
        capabilities = capabilities,
        compact = true
    )
    // The gap is LabelGap minus EdgeInset, not LabelGap alone.
    Spacer(Modifier.height((PagerDimens.LabelGap - PagerDimens.EdgeInset).dp))
    // Caller-supplied content, centred and spaced by the pager spacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = PagerDimens.BarGap.dp)
            .pagePadding(),
        verticalArrangement = Arrangement.spacedBy(spacing.itemGap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Called inside this Column, so every child it emits gets the centring and itemGap spacing
        // above.
        stateHolder()
    }
    Spacer(Modifier.height(PagerDimens.Hairline.dp))
}
