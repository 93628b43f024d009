package com.dalvevan.airplay_mirror_sender

import android.os.Handler
import android.os.Looper
import airplay.search.AppleDevice
import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.connect.device.DeviceProtocol
import app.device.CommandResult
import app.device.DeviceEvent
import app.device.DeviceStatus
import airplay.mirror.RemoteKeyHandler

/**
 * Registration with AirPlayController happens once, on first access to this object; status
 * callbacks only arrive after that.
 */
object AirPlayDeviceController : DeviceProtocol, AirPlayController.StatusListener {
    var listener: UniversalDeviceManager.DeviceListener? = null
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    var currentDevice: AppleDevice? = null
    var connectedUuid: String? = null
    var connected = false

    init {
        AirPlayController.addStatusListener(this)
    }

    /**
     * Runs inline when already on the main looper, otherwise posts, so a main-thread caller sees
     * the effect before this returns.
     */
    fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == mainHandler.looper) action() else mainHandler.post(action)
    }

    override fun getSupportBrand(): List<DeviceBrand> = listOf(DeviceBrand.APPLE)

    override fun startSearch() {
    }

    override fun connect(rawDevice: Any) {
        // The merged ActionTask (case 4, found nowhere): the device becomes the current one and
        // AirPlayController connects to it.
        runOnMainThread {
            val device = rawDevice as AppleDevice
            currentDevice = device
            AirPlayController.connect(device.id, device.ip, device.port)
        }
    }

    override fun disconnect(device: Any?) {
        // The merged app.callbacks.ActionRunner2 (case 4): a null or non-Apple device is a no-op.
        runOnMainThread {
            val source = device as? AppleDevice
            if (source != null) {
                val deviceId = source.id
                // Local connection state is cleared only when this device is the connected one.
                // The disconnect call below still runs for any device.
                if (connectedUuid == deviceId) {
                    connectedUuid = null
                    connected = false
                    listener?.onDeviceStatusChanged(deviceId, DeviceStatus.DISCONNECTED)
                }
                AirPlayController.disconnectDevice(deviceId)
            }
        }
    }

    override fun remoteAction(rawDevice: Any, type: Any?, value: Any?) {
        runOnMainThread { RemoteKeyHandler(rawDevice, type as Enum<*>?, value).invoke() }
    }

    override fun onConnecting(uuid: String) {
        // Only an attempt for the current device is tracked; its uuid becomes connectedUuid, which
        // gates the connected, disconnected and PIN callbacks.
        if (AirPlayDeviceController.currentDevice?.id == uuid) {
            connectedUuid = uuid
            connected = false
            val s = DeviceStatus.CONNECTING
            // The merged StatusTask (case 1, found nowhere), here and below: the hub's listener
            // takes the status on the hub's thread.
            listener?.onDeviceStatusChanged(uuid, s)
        }
    }

    override fun onConnected(uuid: String) {
        val uuid2 = connectedUuid
        // False while connectedUuid is null, so events for other devices or after a disconnect are
        // ignored.
        if (uuid.equals(uuid2)) {
            connected = true
            listener?.onDeviceStatusChanged(uuid, DeviceStatus.CONNECTED)
        }
    }

    override fun onDisconnected(uuid: String) {
        val uuid2 = connectedUuid
        if (uuid.equals(uuid2)) {
            connectedUuid = null
            connected = false
            val disconnected = DeviceStatus.DISCONNECTED
            listener?.onDeviceStatusChanged(uuid, disconnected)
        }
    }

    override fun onConnectFailed(uuid: String, protocolResult: Boolean, errorCode: Int?) {
        val device = AirPlayDeviceController.currentDevice
        // Failures are reported only before the connection completes; once connected is true they
        // are dropped.
        if (device?.id == uuid && !connected) {
            val message = if (protocolResult) CommandResult.PIN_VERITY_FAILED else CommandResult.CONNECT_FAILED
            // The merged com.adjust.sdk.OooOoO0_2 (case 2): the hub reports the error for the
            // device of that id; it takes no error code.
            listener?.onDeviceError(uuid, message)
        }
    }

    override fun onPinRequested(uuid: String, protocolResult: Boolean) {
        val uuid2 = connectedUuid
        val currentDevice = AirPlayDeviceController.currentDevice
        if (currentDevice != null && uuid2.equals(uuid) && currentDevice.id == uuid) {
            // A password request (false) fails the attempt and tears it down; only a PIN is asked
            // for.
            if (!protocolResult) {
                onConnectFailed(uuid, false, null)
                disconnect(currentDevice)
                return
            }
            // PAIRING is posted before the pairing request on the same handler, so listeners see
            // the status change first.
            val pairing = DeviceStatus.PAIRING
            listener?.onDeviceStatusChanged(uuid, pairing)
            // The merged com.adjust.sdk.OooO00o_2 (case 4): the hub's pairing request, as the
            // Connect SDK brands raise it; the PIN comes back as SEND_PAIR_KEY (RemoteKeyHandler).
            listener?.onDeviceEvent(
                DeviceEvent(
                    DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                    DeviceEvent.EventKey.REQUIRE_PAIRING,
                    DeviceEvent.PairingInfo(currentDevice, DeviceEvent.PairingMode.PIN_CODE)
                )
            )
        }
    }
}
