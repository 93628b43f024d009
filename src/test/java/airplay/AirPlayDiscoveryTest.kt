package airplay

import airplay.search.AppleDevice
import airplay.search.AppleServiceResolver
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import testing.until

/** Apple TVs found over NSD reach the device hub; other AirPlay hosts and repeats do not. */
@RunWith(RobolectricTestRunner::class)
class AirPlayDiscoveryTest {
    @Before
    fun setUp() {
        val thread = UniversalDeviceManager.handlerThread
        if (thread.state == Thread.State.NEW) thread.start()
        UniversalDeviceManager.handler = Handler(thread.looper)
        UniversalDeviceManager.devices.clear()
        AirPlayDiscovery.devices.clear()
        AirPlayDiscovery.addListener(UniversalDeviceManager.deviceListener)
    }

    private fun raop(name: String, ip: String, model: String) = NsdServiceInfo().apply {
        serviceName = name
        serviceType = "_raop._tcp."
        host = InetAddress.getByName(ip)
        port = 7000
        setAttribute("am", model)
        setAttribute("ov", "17.2")
    }

    private fun waitForHub(count: Int) {
        until("$count devices in the hub") { UniversalDeviceManager.devices.size >= count }
        Thread.sleep(100)
    }

    @Test
    fun anAppleTvIsListedOnceAndDroppedWhenItsServiceIsLost() {
        AppleServiceResolver().onServiceResolved(raop("A1B2C3@Living Room", "10.0.0.20", "AppleTV6,2"))
        AppleServiceResolver().onServiceResolved(raop("A1B2C3@Living Room", "10.0.0.20", "AppleTV6,2"))
        waitForHub(1)
        val listed = UniversalDeviceManager.devices.single()
        assertEquals("Living Room", listed.name)
        assertEquals(DeviceBrand.APPLE, listed.brand)
        assertEquals("A1B2C3", (listed.rawDevice as AppleDevice).id)

        AirPlayDiscovery.handleServiceLost(raop("A1B2C3@Living Room", "10.0.0.20", "AppleTV6,2"))
        until("the hub emptied") { UniversalDeviceManager.devices.isEmpty() }
        assertEquals(0, UniversalDeviceManager.devices.size)
    }

    @Test
    fun macsAndHostsWithoutAnIpv4AddressAreSkipped() {
        AppleServiceResolver().onServiceResolved(raop("D4E5@Office", "10.0.0.21", "MacBookPro18,1"))
        AppleServiceResolver().onServiceResolved(raop("F6A7@Den", "fe80::1", "AppleTV6,2"))
        Thread.sleep(200)
        assertEquals(0, AirPlayDiscovery.devices.size)
        assertEquals(0, UniversalDeviceManager.devices.count { it.brand == DeviceBrand.APPLE })
    }
}
