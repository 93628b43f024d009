package devicekind

import app.connect.device.DeviceBrand
import app.device.HubDevice

/** The kind of a TV as the statistics name it ("source"). */
class DeviceKinds private constructor(val label: String) {
    companion object {
        fun of(device: HubDevice): DeviceKinds = DeviceKinds(
            when (device.brand) {
                DeviceBrand.ROKU -> "roku"
                DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.SAMSUNG_LEGACY, DeviceBrand.OTHER_TIZEN, DeviceBrand.SAMSUNG -> "samsung"
                DeviceBrand.AMAZON -> "firetv"
                DeviceBrand.CHROMECAST -> "chromecast"
                DeviceBrand.DLNA -> "dlna"
                DeviceBrand.APPLE -> "appletv"
                DeviceBrand.LG_BriveRen, DeviceBrand.LG_BRIVEREN -> "LG_BriveRen"
                DeviceBrand.VIZIO -> "vizio"
                DeviceBrand.SONY_LEGACY, DeviceBrand.SONY -> "sony"
                DeviceBrand.GOOGLE_TV, DeviceBrand.ANDROID_TV -> "googletv"
                DeviceBrand.HISENSE -> "hisense"
                else -> "LG_WebOS"
            }
        )
    }
}
