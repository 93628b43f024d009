package app.cast3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.connect.device.DeviceBrand
import app.control.ConnectSdkControlImpl
import app.device.CommandResult
import app.device.DeviceCallback
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.device.DeviceStatus
import app.network.NetworkDetector
import app.webos.WebOsCommandHandler
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.WebOSTVService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.StandInWebOsTv
import testing.until
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device hub (UniversalDeviceManager) with the Connect SDK connector, joined the way the
 * Application joins them, against the stand-in webOS TV.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceHubTest {
    private lateinit var tv: StandInWebOsTv
    private val events = CopyOnWriteArrayList<DeviceCommand>()
    private val recorder = DeviceCallback { events.add(it) }

    @Before
    fun setUp() {
        tv = StandInWebOsTv(pin = "4821").start()
        startApp()
    }

    /** What the Application does at start: joins the hub, the Connect SDK connector and discovery. */
    private fun startApp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        wifi(context, true)
        val thread = UniversalDeviceManager.handlerThread
        if (thread.state == Thread.State.NEW) thread.start()
        UniversalDeviceManager.handler = Handler(thread.looper)
        UniversalDeviceManager.devices.clear()
        UniversalDeviceManager.connectors.clear()
        UniversalDeviceManager.eventListeners.clear()
        UniversalDeviceManager.addConnector(ConnectSdkControlImpl)
        UniversalDeviceManager.eventListeners.add(recorder)
        ConnectSdkControlImpl.eventListener = UniversalDeviceManager.eventHandler
        ConnectSdkControlImpl.supportedBrands.clear()
        ConnectSdkControlImpl.supportedBrands.add(DeviceBrand.LG_WEBOS)
        ConnectSdkControlImpl.brandDrivers[DeviceBrand.LG_WEBOS] = WebOsCommandHandler()
        DiscoveryManager.destroy()
        DiscoveryManager.init(context)
        DiscoveryManager.getInstance().registerDeviceService(WebOSTVService::class.java, SSDPDiscoveryProvider::class.java, true)
        DiscoveryManager.getInstance().addListener(ConnectSdkControlImpl.discoveryListener)
    }

    @After
    fun tearDown() {
        UniversalDeviceManager.devices.forEach { UniversalDeviceManager.disconnectDevice(it) }
        DiscoveryManager.destroy()
        tv.stop()
    }

    private fun wifi(context: Context, on: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        NetworkDetector.connectivityManager = cm
        val network = cm.activeNetwork!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        if (on) NetworkDetector.networkCallback.onAvailable(network) else NetworkDetector.networkCallback.onLost(network)
    }

    private fun waitFor(what: String, condition: () -> Boolean) = until(what, condition)

    private fun status() = UniversalDeviceManager.devices.single().status

    private fun discoverTv() {
        DiscoveryManager.getInstance().onServiceAdded(null, tv.serviceDescription())
        waitFor("the TV in the list") { UniversalDeviceManager.devices.isNotEmpty() }
    }

    private fun statusEvents(status: DeviceStatus) =
        events.filter { it.type == DeviceCommand.EventType.DEVICE_STATUS && it.value == status }

    @Test
    fun discoveredTvIsListedPairedByPinAndDisconnected() {
        discoverTv()
        val device = UniversalDeviceManager.devices.single()
        assertEquals(DeviceBrand.LG_WEBOS, device.brand)
        assertEquals(tv.name, device.name)
        assertEquals(DeviceStatus.DISCONNECTED, device.status)

        UniversalDeviceManager.connectDevice(device, true)
        waitFor("PAIRING") { status() == DeviceStatus.PAIRING }
        val pairing = events.single { it.type == DeviceCommand.EventType.CUSTOM && it.value == DeviceEvent.EventKey.REQUIRE_PAIRING }
        assertEquals(DeviceEvent.PairingMode.PIN_CODE, (pairing.data as DeviceEvent.PairingInfo).pairingMode)

        UniversalDeviceManager.sendRemoteAction(UniversalDeviceManager.devices.single(), DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitFor("CONNECTED") { status() == DeviceStatus.CONNECTED }
        assertEquals(1, tv.clientKeys.size)

        UniversalDeviceManager.disconnectDevice(UniversalDeviceManager.devices.single())
        waitFor("DISCONNECTED") { status() == DeviceStatus.DISCONNECTED }
    }

    @Test
    fun wrongPinIsRefusedThenTheRightOneAccepted() {
        discoverTv()
        UniversalDeviceManager.connectDevice(UniversalDeviceManager.devices.single(), false)
        waitFor("PAIRING") { status() == DeviceStatus.PAIRING }
        UniversalDeviceManager.sendRemoteAction(UniversalDeviceManager.devices.single(), DeviceEvent.CommandType.SEND_PAIR_KEY, "0000")
        waitFor("the refusal") { events.any { it.type == DeviceCommand.EventType.ERROR } }
        assertEquals(CommandResult.UNAUTHORIZED, events.first { it.type == DeviceCommand.EventType.ERROR }.value)
        assertEquals(DeviceStatus.DISCONNECTED, status())
        assertEquals(1, tv.refusedPairings)
        assertTrue(tv.clientKeys.isEmpty())

        UniversalDeviceManager.connectDevice(UniversalDeviceManager.devices.single(), false)
        waitFor("PAIRING again") { statusEvents(DeviceStatus.PAIRING).size == 2 }
        UniversalDeviceManager.sendRemoteAction(UniversalDeviceManager.devices.single(), DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitFor("CONNECTED") { status() == DeviceStatus.CONNECTED }
    }

    @Test
    fun aPairedTvReconnectsWithoutPairingAfterARestart() {
        discoverTv()
        UniversalDeviceManager.connectDevice(UniversalDeviceManager.devices.single(), false)
        waitFor("PAIRING") { status() == DeviceStatus.PAIRING }
        UniversalDeviceManager.sendRemoteAction(UniversalDeviceManager.devices.single(), DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitFor("CONNECTED") { status() == DeviceStatus.CONNECTED }
        UniversalDeviceManager.disconnectDevice(UniversalDeviceManager.devices.single())
        waitFor("DISCONNECTED") { status() == DeviceStatus.DISCONNECTED }

        // The TV leaves the network, and the app starts anew: the discovery manager and the hub's list
        // start empty; the client key stays stored.
        DiscoveryManager.getInstance().onServiceRemoved(null, tv.serviceDescription())
        waitFor("the TV gone") { UniversalDeviceManager.devices.isEmpty() }
        startApp()
        events.clear()
        discoverTv()
        UniversalDeviceManager.connectDevice(UniversalDeviceManager.devices.single(), false)
        waitFor("CONNECTED") { status() == DeviceStatus.CONNECTED }
        assertTrue(statusEvents(DeviceStatus.PAIRING).isEmpty())
        assertEquals(1, tv.clientKeys.size)
    }

    @Test
    fun aReannouncedTvStaysOneEntryAndKeepsItsStatus() {
        discoverTv()
        UniversalDeviceManager.connectDevice(UniversalDeviceManager.devices.single(), false)
        waitFor("PAIRING") { status() == DeviceStatus.PAIRING }
        UniversalDeviceManager.sendRemoteAction(UniversalDeviceManager.devices.single(), DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitFor("CONNECTED") { status() == DeviceStatus.CONNECTED }

        events.clear()
        ConnectSdkControlImpl.discoveryListener.onDeviceUpdated(DiscoveryManager.getInstance(),
            DiscoveryManager.getInstance().allDevices.values.single())
        waitFor("the list update") { events.any { it.type == DeviceCommand.EventType.DEVICE_LIST } }
        assertEquals(1, UniversalDeviceManager.devices.size)
        assertEquals(DeviceStatus.CONNECTED, status())
    }

    @Test
    fun connectingIsSkippedOffWifiAndABrandWithoutDriverIsNotConnected() {
        discoverTv()
        wifi(ApplicationProvider.getApplicationContext(), false)
        UniversalDeviceManager.connectDevice(UniversalDeviceManager.devices.single(), false)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeviceStatus.DISCONNECTED, status())

        wifi(ApplicationProvider.getApplicationContext(), true)
        ConnectSdkControlImpl.brandDrivers.remove(DeviceBrand.LG_WEBOS)
        UniversalDeviceManager.connectDevice(UniversalDeviceManager.devices.single(), false)
        waitFor("CONNECTING") { status() == DeviceStatus.CONNECTING }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeviceStatus.CONNECTING, status())
        assertTrue(tv.requests.isEmpty())
    }
}
