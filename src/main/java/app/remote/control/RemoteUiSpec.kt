package app.remote.control

import app.input.RemoteCapabilities
import app.remote.spec.ButtonBar

/**
 * Bundles what a remote screen needs (written from StyleSection, which builds it): its
 * capabilities, the panel's colour scheme and the layout body that draws its keys.
 */
data class RemoteUiSpec(
    val capabilities: RemoteCapabilities,
    val colorScheme: ButtonBar,
    val rendererSpec: SpecRenderer,
)
