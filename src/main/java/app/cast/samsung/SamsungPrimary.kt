package app.cast.samsung

import app.connect.device.DeviceBrand
import app.device.registry.DeviceSessionHandler
import app.dlna.multichannel.DlnaSecondaryMultichannelCoordinator
import device.model.DeviceItem

/** The session handler of this vendor's TVs: the shared DLNA second-endpoint coordinator. */
object SamsungPrimary : DeviceSessionHandler by DlnaSecondaryMultichannelCoordinator {
    /** Only this vendor's TVs are bound as the session's primary. */
    override fun forwardLegacy(primaryDevice: DeviceItem, legacyDevices: ArrayList<DeviceItem>) {
        if (primaryDevice.universalDevice.brand !in listOf(DeviceBrand.SAMSUNG_TIZEN,DeviceBrand.SAMSUNG_LEGACY,DeviceBrand.OTHER_TIZEN)) return
        DlnaSecondaryMultichannelCoordinator.forwardLegacy(primaryDevice, legacyDevices)
    }
}
