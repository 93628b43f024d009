package app.devices

import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import device.model.ConnectionEvent
import device.model.DeviceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Grouping and de-duplication of the devices that discovery reports, before the picker lists them. */
@RunWith(RobolectricTestRunner::class)
class DeviceSelectionTest {
    private fun item(id: String, name: String, ip: String, brand: DeviceBrand) = DeviceItem(
        name, id, ip, ConnectionEvent.ConnectionState.DISCONNECTED,
        HubDevice(id, ip, name, DeviceStatus.DISCONNECTED, Any(), brand)
    )

    @Test
    fun oneTvFoundByTwoProtocolsIsListedOnceUnderItsOwnBrand() {
        val webos = item("uuid-1", "Living room TV", "10.0.0.5", DeviceBrand.LG_WEBOS)
        val dlna = item("uuid-2", "Living room TV", "10.0.0.5", DeviceBrand.DLNA)
        val other = item("uuid-3", "Bedroom TV", "10.0.0.6", DeviceBrand.LG_WEBOS)

        val grouped = DeviceSelection.groupDevices(arrayListOf(dlna, webos, other))

        assertEquals(listOf(webos, other), grouped)
    }

    @Test
    fun devicesWithoutAddressGroupByNameAndAndroidTvRemotesAreLeftOut() {
        val a = item("a", "  Game  Room TV ", "", DeviceBrand.ROKU)
        val b = item("b", "game room tv", "", DeviceBrand.VIZIO)
        val atv = item("c", "Shield", "10.0.0.9", DeviceBrand.ANDROID_TV)

        val grouped = DeviceSelection.groupDevices(arrayListOf(a, b, atv))

        assertEquals(listOf(b), grouped)
        assertFalse(DeviceSelection.isSameDevice(a, null))
    }
}
