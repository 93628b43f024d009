package com.dalvevan.airplay_mirror_sender

import actions.ActionTask
import android.os.Handler
import android.os.Looper
import taldazo.DeviceInfo
import brand.Brand
import brand.BrandDriver
import app.callbacks.ActionRunner2
import com.adjust.sdk.OooO00o_2
import com.adjust.sdk.OooOoO0_2
import app.devicecontrol.DeviceControl
import app.devicecontrol.DeviceControl.Listener
import input.DeviceStatus
import input.InputCommand
import input.RouteMessage
import app.remote.state.ListUtils
import airplay.mirror.RemoteKeyHandler
import tasks.StatusTask

/**
 * Registration with AirPlayController happens once, on first access to this object; status
 * callbacks only arrive after that.
 */
object AirPlayDeviceController : BrandDriver, AirPlayController.StatusListener {
    var listener: Listener? = null
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    var currentDevice: DeviceInfo? = null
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

    override fun getSupportBrand(): List<Brand> = ListUtils.singletonList(Brand.APPLE)

    override fun startSearch() {
    }

    override fun connect(rawDevice: Any) {
        runOnMainThread(ActionTask(4, rawDevice))
    }

    override fun disconnect(device: Any?) {
        runOnMainThread(ActionRunner2(4, device))
    }

    override fun remoteAction(rawDevice: Any, type: Any?, value: Any?) {
        runOnMainThread(RemoteKeyHandler(rawDevice, type as Enum<*>?, value))
    }

    override fun onConnecting(uuid: String) {
        // Only an attempt for the current device is tracked; its uuid becomes connectedUuid, which
        // gates the connected, disconnected and PIN callbacks.
        if (AirPlayDeviceController.currentDevice?.id == uuid) {
            connectedUuid = uuid
            connected = false
            val s = DeviceStatus.CONNECTING
            if (listener != null) {
                DeviceControl.handler.post(StatusTask(1, uuid, s))
            }
        }
    }

    override fun onConnected(uuid: String) {
        val uuid2 = connectedUuid
        // False while connectedUuid is null, so events for other devices or after a disconnect are
        // ignored.
        if (uuid.equals(uuid2)) {
            connected = true
            val connected2 = DeviceStatus.CONNECTED
            if (listener != null) {
                DeviceControl.handler.post(StatusTask(1, uuid, connected2))
            }
        }
    }

    override fun onDisconnected(uuid: String) {
        val uuid2 = connectedUuid
        if (uuid.equals(uuid2)) {
            connectedUuid = null
            connected = false
            val disconnected = DeviceStatus.DISCONNECTED
            if (listener != null) {
                DeviceControl.handler.post(StatusTask(1, uuid, disconnected))
            }
        }
    }

    override fun onConnectFailed(uuid: String, protocolResult: Boolean, errorCode: Int?) {
        val device = AirPlayDeviceController.currentDevice
        // Failures are reported only before the connection completes; once connected is true they
        // are dropped.
        if (device?.id == uuid && !connected) {
            val message = if (protocolResult) RouteMessage.PIN_VERITY_FAILED else RouteMessage.CONNECT_FAILED
            if (listener != null) {
                DeviceControl.handler.post(OooOoO0_2(message, errorCode, uuid))
            }
        }
    }

    override fun onPinRequested(uuid: String, protocolResult: Boolean) {
        val uuid2 = connectedUuid
        val currentDevice = AirPlayDeviceController.currentDevice
        if (currentDevice != null && uuid2.equals(uuid) && currentDevice.id == uuid) {
            // Without protocol support the attempt is failed and torn down instead of asking for a
            // PIN.
            if (!protocolResult) {
                onConnectFailed(uuid, false, null)
                disconnect(currentDevice)
                return
            }
            // PAIRING is posted before the pairing request on the same handler, so listeners see
            // the status change first.
            val pairing = DeviceStatus.PAIRING
            if (listener != null) {
                DeviceControl.handler.post(StatusTask(1, uuid, pairing))
            }
            if (listener != null) {
                DeviceControl.handler.post(
                    OooO00o_2(
                        4,
                        InputCommand(
                            InputCommand.CommandTarget.DEVICE_CUSTOM_EVENT,
                            InputCommand.InputSource.REQUIRE_PAIRING,
                            InputCommand.PairingData(currentDevice, InputCommand.PinType.PIN_CODE)
                        )
                    )
                )
            }
        }
    }
}
