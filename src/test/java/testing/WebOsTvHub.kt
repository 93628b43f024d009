package testing

import android.content.Context
import android.os.Handler
import androidx.test.core.app.ApplicationProvider
import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.control.ConnectSdkControlImpl
import app.device.HubDevice
import app.device.DeviceEvent
import app.device.DeviceStatus
import app.network.NetworkDetector
import app.webos.WebOsCommandHandler
import com.dalvevan.lg.remote.app.DeviceStatusDispatcher
import com.connectsdk.discovery.DiscoveryManager

/** The device hub joined as the Application joins it, on Wi-Fi, with the stand-in webOS TV discovered. */
class WebOsTvHub(val tv: StandInWebOsTv = StandInWebOsTv().start()) {

    val device: HubDevice get() = UniversalDeviceManager.devices.single()

    fun waitFor(what: String, condition: () -> Boolean) = until(what, condition)

    /**
     * [joinApp]: the hub's events also reach the Application's own listeners (the connection
     * manager, which publishes the connected TV, and the inputs), as the Application joins them.
     */
    fun start(joinApp: Boolean = false): WebOsTvHub {
        val context = ApplicationProvider.getApplicationContext<Context>()
        joinWifi()
        val thread = UniversalDeviceManager.handlerThread
        if (thread.state == Thread.State.NEW) thread.start()
        UniversalDeviceManager.handler = Handler(thread.looper)
        UniversalDeviceManager.devices.clear()
        UniversalDeviceManager.connectors.clear()
        UniversalDeviceManager.eventListeners.clear()
        if (joinApp) UniversalDeviceManager.eventListeners.add(DeviceStatusDispatcher.forwarder)
        UniversalDeviceManager.addConnector(ConnectSdkControlImpl)
        ConnectSdkControlImpl.eventListener = UniversalDeviceManager.eventHandler
        ConnectSdkControlImpl.supportedBrands.clear()
        ConnectSdkControlImpl.supportedBrands.add(DeviceBrand.LG_WEBOS)
        ConnectSdkControlImpl.brandDrivers[DeviceBrand.LG_WEBOS] = WebOsCommandHandler()
        discoverWebOsTvsAnew(context)
        DiscoveryManager.getInstance().onServiceAdded(null, tv.serviceDescription())
        waitFor("the TV in the list") { UniversalDeviceManager.devices.isNotEmpty() }
        return this
    }

    /** Connects the TV, pairing with the PIN it shows. */
    fun connect(): WebOsTvHub {
        UniversalDeviceManager.connectDevice(device, true)
        try {
            waitFor("PAIRING") { device.status == DeviceStatus.PAIRING }
        } catch (e: IllegalStateException) {
            throw IllegalStateException("${e.message} (status ${device.status}, ${tv.registrations} registrations, Wi-Fi ${NetworkDetector.isWifiConnected()})", e)
        }
        UniversalDeviceManager.sendRemoteAction(device, DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitFor("CONNECTED") { device.status == DeviceStatus.CONNECTED }
        return this
    }

    fun stop() {
        UniversalDeviceManager.devices.forEach { UniversalDeviceManager.disconnectDevice(it) }
        DiscoveryManager.destroy()
        tv.stop()
    }
}
