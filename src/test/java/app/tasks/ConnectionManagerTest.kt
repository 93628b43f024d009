package app.tasks

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.autoconnect.AutoConnectInit
import app.autoconnect.AutoConnectManager
import app.cast.devices.ConnectedDeviceHolder
import app.cast3.UniversalDeviceManager
import app.connect.ConnectViewModel
import app.connect.device.DeviceBrand
import app.control.ConnectSdkControlImpl
import app.device.DeviceEvent
import app.devices.DeviceRegistry
import app.ui4.PrefsStore
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DLNAService
import com.connectsdk.service.WebOSTVService
import discovery.DiscoveryStarter
import device.model.ConnectionEvent
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceFlag
import device.model.DeviceItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInWebOsTv
import java.util.concurrent.CopyOnWriteArrayList
import testing.joinWifi
import testing.until

/**
 * The connection manager on the device hub, joined the way the Application joins them (its thread,
 * the hub's event listener, auto-connect as its listener, the Connect SDK discovery that
 * DiscoveryStarter registers), against the stand-in webOS TV.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionManagerTest {
    private lateinit var tv: StandInWebOsTv
    private val events = CopyOnWriteArrayList<ConnectionEvent>()
    private val recorder = app.connection.observer.ConnectionCallback { events.add(it) }
    private var autoConnectJob: Job? = null

    @Before
    fun setUp() {
        tv = StandInWebOsTv(pin = "4821").start()
        startApp()
    }

    @After
    fun tearDown() {
        autoConnectJob?.cancel()
        ConnectionManager.listeners.clear()
        ConnectionManager.stopSearch()
        UniversalDeviceManager.eventListeners.remove(ConnectionManager.deviceListener)
        UniversalDeviceManager.devices.forEach { UniversalDeviceManager.disconnectDevice(it) }
        DiscoveryManager.destroy()
        tv.stop()
        synchronized(DeviceRegistry) { DeviceRegistry.devices.clear() }
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
    }

    /** A run of the app: the hub, the connection manager and auto-connect as the Application starts them. */
    private fun startApp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        joinWifi()
        val hubThread = UniversalDeviceManager.handlerThread
        if (hubThread.state == Thread.State.NEW) hubThread.start()
        UniversalDeviceManager.handler = Handler(hubThread.looper)
        UniversalDeviceManager.devices.clear()
        UniversalDeviceManager.connectors.clear()
        UniversalDeviceManager.eventListeners.clear()
        UniversalDeviceManager.addConnector(ConnectSdkControlImpl)
        ConnectSdkControlImpl.eventListener = UniversalDeviceManager.eventHandler
        ConnectSdkControlImpl.supportedBrands.clear()
        ConnectSdkControlImpl.supportedBrands.add(DeviceBrand.LG_WEBOS)

        ConnectionManager.appContext = context
        ConnectionManager.spUtils = PrefsStore(context, "ConnectManager")
        if (ConnectionManager.connectionThread.state == Thread.State.NEW) ConnectionManager.connectionThread.start()
        ConnectionManager.handler = Handler(ConnectionManager.connectionThread.looper)
        UniversalDeviceManager.eventListeners.add(ConnectionManager.deviceListener)
        synchronized(DeviceRegistry) { DeviceRegistry.devices.clear() }
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)

        if (AutoConnectManager.handlerThread.state == Thread.State.NEW) AutoConnectManager.handlerThread.start()
        AutoConnectManager.handler = Handler(AutoConnectManager.handlerThread.looper)
        AutoConnectManager.spUtils = PrefsStore(context, "AUTO_CONNECT")
        val prefs = context.getSharedPreferences("AUTO_CONNECT", Context.MODE_PRIVATE)
        AutoConnectManager.allowNonPowerOn = prefs.getBoolean("AUTO_CONNECT_STATE", true)
        AutoConnectManager.deviceName = prefs.getString("AUTO_CONNECT_DEVICE", "") ?: ""
        AutoConnectManager.started = true
        AutoConnectManager.pendingStop = false
        ConnectionManager.listeners.clear()
        ConnectionManager.listeners.add(AutoConnectManager)
        ConnectionManager.listeners.add(recorder)
        autoConnectJob?.cancel()
        autoConnectJob = AutoConnectManager.scope.launch { AutoConnectInit().run() }

        DiscoveryManager.destroy()
        DiscoveryManager.init(context)
        DiscoveryStarter(context as android.app.Application, arrayListOf(DeviceBrand.LG_WEBOS),
            listOf(WebOSTVService::class.java, DLNAService::class.java)).run()
    }

    private fun waitFor(what: String, condition: () -> Boolean) = until(what, condition)

    private fun record(): DeviceItem = ConnectionManager.getDevicesByStatus().single()

    private fun discoverTv() {
        DiscoveryManager.getInstance().onServiceAdded(null, tv.serviceDescription())
        waitFor("the TV in the list") { events.any { it.type == ConnectionEvent.EventType.DEVICE_LIST && (it.payload as List<*>).isNotEmpty() } }
    }

    /** What the PIN dialog does with the digits typed: sends them to the device being paired. */
    private fun enterPin(pin: String) {
        val pairing = ConnectionManager.getDevicesByStatus(ConnectionState.PAIRING).single()
        UniversalDeviceManager.sendRemoteAction(pairing.universalDevice, DeviceEvent.CommandType.SEND_PAIR_KEY, pin)
    }

    @Test
    fun theDiscoveredTvIsPairedByPinShownAsConnectedAndDisconnected() {
        discoverTv()
        assertEquals(tv.name, record().name)
        assertEquals(ConnectionState.DISCONNECTED, record().status)

        ConnectionManager.connect(record())
        waitFor("PAIRING") { record().status == ConnectionState.PAIRING }
        assertEquals(DeviceFlag.PIN_CODE, record().signal)
        assertEquals(ConnectionState.PAIRING, ConnectedDeviceHolder.connectionStateFlow.value)
        enterPin(tv.pin)
        waitFor("CONNECTED") { record().status == ConnectionState.CONNECTED }
        waitFor("the TV shown as connected") { ConnectedDeviceHolder.connectedDeviceIfConnected?.id == record().id }
        assertEquals(ConnectionState.CONNECTED, ConnectedDeviceHolder.connectionStateFlow.value)

        ConnectionManager.disconnect(record())
        waitFor("DISCONNECTED") { record().status == ConnectionState.DISCONNECTED }
        assertNull(ConnectedDeviceHolder.connectedDevice)
        assertEquals(ConnectionState.DISCONNECTED, ConnectedDeviceHolder.connectionStateFlow.value)
    }

    @Test
    fun thePickerListsTheTvRefusesAWrongPinAndAcceptsTheRightOne() {
        val picker = ConnectViewModel()
        picker.startDiscovery()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, picker.searchDevices.value)
        assertTrue(ConnectionManager.searchTimer != null)
        discoverTv()
        waitFor("the TV in the picker") { picker.devices.value?.singleOrNull()?.name == tv.name }

        picker.connect(picker.devices.value!!.single())
        waitFor("PAIRING shown") { picker.playState.value?.status == ConnectionState.PAIRING }
        picker.submitPin(picker.playState.value?.device, "0000")
        waitFor("the refusal") { picker.pairDeviceInfo.value != null }
        assertEquals(ConnectionEvent.ErrorType.PIN_VERITY_FAILED, picker.pairDeviceInfo.value!!.errorType)
        waitFor("DISCONNECTED") { record().status == ConnectionState.DISCONNECTED }
        assertTrue(tv.clientKeys.isEmpty())

        picker.connect(record())
        waitFor("PAIRING again") { record().status == ConnectionState.PAIRING }
        picker.submitPin(null, tv.pin)
        waitFor("CONNECTED shown") { picker.playState.value?.status == ConnectionState.CONNECTED }
        assertEquals(record().id, picker.playState.value!!.device!!.id)

        ConnectionManager.stopSearch()
        waitFor("the search ended") { picker.searchDevices.value == false && picker.lastRefreshTime.value != null }
    }

    @Test
    fun autoConnectWaitsWhenSwitchedOffOrNothingIsRemembered() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AutoConnectManager.allowNonPowerOn = false
        AutoConnectManager.deviceName = tv.uuid
        discoverTv()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ConnectionState.DISCONNECTED, record().status)

        AutoConnectManager.allowNonPowerOn = true
        AutoConnectManager.deviceName = ""
        DiscoveryManager.getInstance().onServiceAdded(null, tv.serviceDescription())
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ConnectionState.DISCONNECTED, record().status)
        assertEquals("", context.getSharedPreferences("AUTO_CONNECT", Context.MODE_PRIVATE).getString("AUTO_CONNECT_DEVICE", ""))
    }
}
