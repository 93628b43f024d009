package app.remote.spec

import androidx.compose.runtime.Composable
import app.input.RemoteCapabilities

/**
 * Bundles what a remote screen needs: its capabilities, its button bar theme and its content.
 */
data class RemoteUiSpec(
    val capabilities: RemoteCapabilities,
    val theme: ButtonBar,
    val content: @Composable () -> Unit,
)
