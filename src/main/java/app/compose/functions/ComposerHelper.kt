package app.compose.functions

import app.remote2.DeviceState
import device.model.DeviceItem

object ComposerHelper {
    /** A Fire TV device whose media player was found or whose service is bound; false for devices without that state. */
    fun isUsable(item: DeviceItem): Boolean {
        val state = item.universalDevice.rawDevice as? DeviceState ?: return false
        return state.device.mediaPlayer != null || state.bound
    }
}
