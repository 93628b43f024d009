package app.cast2

import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastPlayer
import app.cast3.UniversalDeviceManager
import app.compose.functions.ComposerHelper
import app.connect.device.DeviceBrand
import app.device.DeviceEvent.CommandType
import app.device.registry.DeviceSessionRegistry
import app.device.status.isPendingState
import app.ui4.Logger2
import android.view.KeyEvent
import cast.session.LGSession
import app.cast.VolumeResponseListener
import device.model.DeviceItem

/**
 * Volume and mute: prefer the connected TV remote, then the DLNA renderer.
 */
object CastVolumeHelper {
    /**
     * This is shared by every session because the object is a singleton. At 0 the first call is
     * never debounced.
     */
    private var lastMuteTime = 0L

    fun volumeUp(sessionId: String, session: LGSession, listener: CastPlayer?): Boolean {
        if (adjustPrimaryRemoteVolume(true)) return true
        return adjustDeviceVolume(sessionId, session, listener, true)
    }

    fun volumeDown(sessionId: String, session: LGSession, listener: CastPlayer?): Boolean {
        if (adjustPrimaryRemoteVolume(false)) return true
        return adjustDeviceVolume(sessionId, session, listener, false)
    }

    fun setMute(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?,
        mute: Boolean
    ): Boolean {
        // A call within 500 ms of the last accepted one sends nothing but is reported as success
        // with the requested state. With taps at 0, 300 and 600 ms, the second is dropped and the
        // third goes through.
        if (System.currentTimeMillis() - lastMuteTime < 500L) {
            Logger2.logDebug("CastVolumeControl", "mute debounced mute=$mute")
            listener?.onMute(sessionId, mute, true)
            return true
        }
        // This is set before a route is chosen, so a call that finds no route still starts the 500
        // ms window.
        lastMuteTime = System.currentTimeMillis()

        findPrimaryDevice()?.let { device ->
            sendMuteToggle(device, sessionId, mute, listener, "primary remote")
            return true
        }

        // This is reached only when the connected device fails the usable-or-pending check. It
        // also needs a registered, supported session handler.
        findSamsungDevice()?.let { device ->
            sendMuteToggle(device, sessionId, mute, listener, "Samsung remote")
            return true
        }

        // The DLNA renderer route reports asynchronously through MuteResponseListener, not here.
        val volumeControl = session.volumeControl
        if (volumeControl != null) {
            volumeControl.setMute(mute, MuteResponseListener(sessionId, listener, mute))
            return true
        }

        listener?.onMute(sessionId, mute, false)
        return false
    }

    /**
     * This returns true once the key is sent. No acknowledgement is awaited, and a false result
     * lets callers fall back to the renderer.
     */
    fun adjustPrimaryRemoteVolume(up: Boolean): Boolean {
        val device = findPrimaryDevice() ?: return false
        Logger2.logDebug(
            "CastVolumeControl",
            "volume via primary remote up=$up device=${device.name}"
        )
        val udevice = device.universalDevice
        if (up) {
            UniversalDeviceManager.sendRemoteAction(
                udevice,
                CommandType.KEY_EVENT,
                KeyEvent.KEYCODE_VOLUME_UP
            )
        } else {
            UniversalDeviceManager.sendRemoteAction(
                udevice,
                CommandType.KEY_EVENT,
                KeyEvent.KEYCODE_VOLUME_DOWN
            )
        }
        return true
    }

    /**
     * A device still in a pending state counts, so volume keys are sent while it is connecting.
     */
    fun findPrimaryDevice() =
        ConnectedDeviceHolder.connectedDeviceIfConnected?.takeIf {
            ComposerHelper.isUsable(it) || it.isPendingState()
        }

    /**
     * KEYCODE_VOLUME_MUTE toggles, so the TV's resulting state is not compared with mute. The
     * listener is told success as soon as the key is sent.
     */
    fun sendMuteToggle(
        device: DeviceItem,
        sessionId: String,
        mute: Boolean,
        listener: CastPlayer?,
        label: String
    ) {
        Logger2.logDebug(
            "CastVolumeControl",
            "mute via $label toggle device=${device.name} targetMute=$mute"
        )
        UniversalDeviceManager.sendRemoteAction(
            device.universalDevice,
            CommandType.KEY_EVENT,
            KeyEvent.KEYCODE_VOLUME_MUTE
        )
        listener?.onMute(sessionId, mute, true)
    }

    fun findSamsungDevice(): DeviceItem? {
        val device = ConnectedDeviceHolder.connectedDeviceIfConnected ?: return null

        if (device.universalDevice.brand == DeviceBrand.SAMSUNG_TIZEN &&
            DeviceSessionRegistry.isSupported(device) &&
            DeviceSessionRegistry.handlerFor(device).isConnected()
        ) {
            return device
        }

        return null
    }

    fun adjustDeviceVolume(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?,
        up: Boolean
    ): Boolean {
        // With no renderer volume control, failure is reported with a volume of 0.0.
        val volumeControl = session.volumeControl
            ?: run {
                listener?.onVolume(sessionId, 0.0, false)
                return false
            }
        Logger2.logDebug("CastVolumeControl", "volume via DLNA renderer up=$up")
        if (up) {
            volumeControl.volumeUp(VolumeResponseListener(listener, sessionId))
        } else {
            volumeControl.volumeDown(VolumeResponseListener(listener, sessionId))
        }
        return true
    }
}
