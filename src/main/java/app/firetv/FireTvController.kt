package app.firetv

import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.connect.device.DeviceProtocol
import app.device.CommandResult
import app.net.DeviceListener
import app.net.UpnpDevice
import com.amazon.whisperplay.fling.media.controller.DiscoveryController
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.amazon.whisperplay.install.InstallDiscoveryController
import com.amazon.whisperplay.install.RemoteInstallService
import com.dalvevan.lg.remote.app.LGApplication
import fireinstall.FireAppInstaller
import java.util.concurrent.ConcurrentHashMap
import util.LogUtil

/**
 * Minimal piece of the Fire TV controller for the Application's start (the fuller copy, with the
 * Fire TV remote API, waits in src/pending/java/app/firetv): the discovery listeners the
 * Application registers (SSDP devices whose maker is Amazon, Fling players, install services,
 * granted tokens) fill [devices], and the install services the receiver-install helper looks up; connecting reports a failure to the hub's callback.
 */
object FireTvController : DeviceProtocol {
    var castOnly = false
    var application: LGApplication? = null
    var controlCallback: UniversalDeviceManager.DeviceListener? = null

    /** Found Fire TVs by id (SSDP uuid or WhisperPlay identifier) to their name. */
    val devices = ConcurrentHashMap<String, String>()
    val tokens = ConcurrentHashMap<String, String>()

    /** Guards the install-service lookups (the receiver-install helper takes it too). */
    val lock = Any()
    private val installServices = ConcurrentHashMap<String, RemoteInstallService>()

    /** The found install service of a Fire TV, by its id, else by its address ("ip:" + ip). */
    fun findInstallService(uniqueIdentifier: String, ip: String?): RemoteInstallService? {
        var service = installServices[uniqueIdentifier]
        if (service == null && !ip.isNullOrEmpty()) {
            service = installServices["ip:" + ip]
        }
        return service
    }

    val ssdpListener: DeviceListener = object : DeviceListener {
        override fun onDeviceFound(device: UpnpDevice) {
            // Only devices whose manufacturer contains "Amazon", in any letter case, are tracked.
            if (device.manufacturer?.contains("Amazon", ignoreCase = true) == true) {
                devices[device.uuid] = device.friendlyName ?: device.uuid
            }
        }
    }

    val flingDiscoveryListener = object : DiscoveryController.IDiscoveryListener {
        override fun playerDiscovered(player: RemoteMediaPlayer) {
            devices[player.uniqueIdentifier] = player.name
        }

        override fun playerLost(player: RemoteMediaPlayer) {
            devices.remove(player.uniqueIdentifier)
        }

        override fun discoveryFailure() {
            LogUtil.d("FireTvController", "Fling discovery failed")
        }
    }

    val installDiscoveryListener = object : InstallDiscoveryController.IInstallDiscoveryListener {
        override fun installServiceDiscovered(service: RemoteInstallService) {
            devices.putIfAbsent(service.uniqueIdentifier, service.name)
            synchronized(lock) { installServices[service.uniqueIdentifier] = service }
        }

        override fun installServiceLost(service: RemoteInstallService) {}

        override fun discoveryFailure() {
            LogUtil.d("FireTvController", "remote install service discoveryFailure")
        }
    }

    val tokenListener = FireAppInstaller.TokenListener { deviceId, token -> tokens[deviceId] = token }

    override fun startSearch() {}

    override fun connect(rawDevice: Any) {
        val id = rawDevice as? String ?: return
        controlCallback?.onDeviceError(id, CommandResult.CONNECT_FAILED)
    }

    override fun disconnect(rawDevice: Any?) {}

    override fun remoteAction(rawDevice: Any, commandType: Any?, payLoad: Any?) {}

    override fun getSupportBrand(): List<DeviceBrand> = listOf(DeviceBrand.AMAZON)
}
