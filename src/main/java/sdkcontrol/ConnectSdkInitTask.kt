package sdkcontrol

import android.app.Application
import app.briveren.BriverenCommandHandler
import app.connect.command.DeviceCommandHandler
import app.connect.device.DeviceBrand
import app.device2.DefaultDeviceEventHandler
import app.control.ConnectSdkControlImpl
import app.hisense.HisenseCommandHandler
import app.keymap.RemoteKeyHandler
import app.remote.ConnectableKeyHandler
import app.webos.WebOsCommandHandler
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.DeviceService

/**
 * Runs on the Connect SDK thread at start-up: gives each enabled brand its key driver, registers
 * the Connect SDK service of each brand with SSDP discovery (services lists the classes the
 * Application asked for), then attaches the controller's listener and starts discovery.
 */
class ConnectSdkInitTask(
    val application: Application,
    val brands: List<DeviceBrand>,
    val services: List<Class<*>>,
) : Runnable {

    override fun run() {
        val drivers = ConnectSdkControlImpl.brandDrivers
        for (brand in brands) {
            when (brand) {
                DeviceBrand.LG_WEBOS -> drivers[brand] = WebOsCommandHandler()
                DeviceBrand.LG_BriveRen -> drivers[brand] = BriverenCommandHandler()
                DeviceBrand.SAMSUNG_LEGACY -> drivers[brand] = ConnectableKeyHandler()
                DeviceBrand.VIZIO -> drivers[brand] = DeviceCommandHandler()
                DeviceBrand.SONY_LEGACY -> drivers[brand] = RemoteKeyHandler()
                DeviceBrand.HISENSE -> drivers[brand] = HisenseCommandHandler()
                DeviceBrand.ROKU -> drivers[brand] = DefaultDeviceEventHandler()
                else -> {}
            }
        }
        val manager = DiscoveryManager.getInstance() ?: return
        manager.pairingLevel = DiscoveryManager.PairingLevel.ON
        for (service in services) {
            @Suppress("UNCHECKED_CAST")
            manager.registerDeviceService(service as Class<out DeviceService>, SSDPDiscoveryProvider::class.java, true)
        }
        // The listener is attached before start() so it is in place when discovery begins.
        manager.addListener(ConnectSdkControlImpl.discoveryListener)
        manager.start()
    }
}
