package platform

import app.connect.device.DeviceBrand
import device.model.DeviceItem

/**
 * Which receiver app a TV needs before a cast: callers read the ordinal (1 Roku, 2 Fire TV).
 */
object FavoriteDeviceHint {
    enum class ReceiverPlatform { NONE, ROKU, FIRE }

    fun platformOf(device: DeviceItem): ReceiverPlatform = when (device.universalDevice.brand) {
        DeviceBrand.ROKU -> ReceiverPlatform.ROKU
        DeviceBrand.AMAZON -> ReceiverPlatform.FIRE
        else -> ReceiverPlatform.NONE
    }
}
