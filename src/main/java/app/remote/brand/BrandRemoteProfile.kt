package app.remote.brand

import app.input.InputMethod
import app.input.InputPad
import app.input.RemoteKey

/**
 * Describes the remote control capabilities of a TV brand: which physical
 * buttons exist, supported input pads, and optional special actions. The
 * [toCapabilities][app.remote.brand.toCapabilities] extension converts this
 * into a [app.input.RemoteCapabilities].
 */
data class BrandRemoteProfile(
    val supportedKeys: Set<RemoteKey>,
    val padModes: List<InputPad>,
    val specialActions: Set<InputMethod> = emptySet(),
    val useLgMouse: Boolean = false,
    val supportsChannelZapping: Boolean = false,
) {
    /** The names the layouts (RemoteLayouts) build profiles with. */
    constructor(
        supportedRemoteKeys: Set<RemoteKey>,
        inputPads: List<InputPad>,
        inputMethods: Set<InputMethod> = emptySet(),
        supportsChannelZapping: Boolean = false,
    ) : this(supportedRemoteKeys, inputPads, inputMethods, false, supportsChannelZapping)
}
