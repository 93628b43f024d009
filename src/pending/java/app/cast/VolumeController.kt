/*
 * Routes volume and mute requests for a cast session to whichever channel is available. Volume
 * first tries key events through the primary remote device, which is the current device when it is
 * a Google TV device or has its tag flag set; otherwise it uses the media item's renderer volume
 * control. Mute tries the primary remote, then a Samsung Tizen remote with a ready session, then
 * the renderer, and it debounces repeats through a shared timestamp. Results go to the
 * CastCallback, and each method returns whether a route was found.
 */
package app.cast

import app.ads.ui.TaggedProvider
import app.compose.adapters.ConfigValueProvider
import app.device.DeviceItem
import app.devicecontrol.DeviceControl
import castcallback.CastCallback
import castflags.CastFeatureFlags
import castmedia.CastMediaItem
import castsession.CastSessionRegistry
import devicebrand.Brand
import logging.Logger2
import remotecontrol.InputCommand

object VolumeController {
    /**
     * Shared by all setMute calls; because it starts at 0, the first call is never debounced.
     */
    var lastMuteTimeMillis: Long = 0

    /**
     * Returns true as soon as the primary remote takes the key event. Only when there is no
     * primary device does it fall back to the renderer and return that result; volumeDown does the
     * same.
     */
    fun volumeUp(sessionId: String, item: CastMediaItem, callback: CastCallback?): Boolean {
        return if (adjustPrimaryRemoteVolume(true)) {
            true
        } else {
            adjustVolume(sessionId, item, callback, true)
        }
    }

    fun volumeDown(sessionId: String, item: CastMediaItem, callback: CastCallback?): Boolean {
        return if (adjustPrimaryRemoteVolume(false)) {
            true
        } else {
            adjustVolume(sessionId, item, callback, false)
        }
    }

    /**
     * With no renderer volume control, failure is reported at once as volume 0.0 and false.
     * Otherwise the command is sent, and true only means it was issued, since errors arrive later
     * through VolumeResponseListener.
     */
    fun adjustVolume(sessionId: String, item: CastMediaItem, callback: CastCallback?, volumeUp: Boolean): Boolean {
        val volumeControl = item.volumeControl
        if (volumeControl == null) {
            callback?.onVolumeResult(sessionId, 0.0, false)
            return false
        }
        Logger2.log("CastVolumeControl", "volume via DLNA renderer up=$volumeUp")
        if (volumeUp) {
            volumeControl.volumeUp(VolumeResponseListener(callback, sessionId))
        } else {
            volumeControl.volumeDown(VolumeResponseListener(callback, sessionId))
        }
        return true
    }

    fun adjustPrimaryRemoteVolume(volumeUp: Boolean): Boolean {
        // Returns false only when there is no primary device; the key event is dispatched without
        // waiting for any result.
        val primaryDevice: DeviceItem = findPrimaryDevice() ?: return false
        Logger2.log("CastVolumeControl", "volume via primary remote up=$volumeUp device=${primaryDevice.name}")
        val universalDevice = primaryDevice.universalDevice
        // Android key codes: 24 = volume up, 25 = volume down
        if (volumeUp) {
            DeviceControl.dispatchAction(universalDevice, InputCommand.CommandType.KEY_EVENT, 24)
        } else {
            DeviceControl.dispatchAction(universalDevice, InputCommand.CommandType.KEY_EVENT, 25)
        }
        return true
    }

    fun findPrimaryDevice(): DeviceItem? {
        val remoteDevice = CastFeatureFlags.currentDevice()
        // A current device qualifies if either check passes; for example, a device that is not
        // Google TV but has its flag set still counts as primary.
        return if (remoteDevice == null || (!ConfigValueProvider.isGoogleTvDevice(remoteDevice) && !TaggedProvider.isFlagSet(remoteDevice))) null else remoteDevice
    }

    fun setMute(sessionId: String, item: CastMediaItem, callback: CastCallback?, mute: Boolean): Boolean {
        // Repeated mute requests within 500 ms are reported as done without sending anything
        if (System.currentTimeMillis() - lastMuteTimeMillis < 500) {
            Logger2.log("CastVolumeControl", "mute debounced mute=$mute")
            callback?.onMuteResult(sessionId, mute, true)
            return true
        }
        // The timestamp is set before any route is chosen, so even a request that finds no route
        // opens a new 500 ms window.
        lastMuteTimeMillis = System.currentTimeMillis()
        val primaryDevice = findPrimaryDevice()
        if (primaryDevice != null) {
            toggleMuteOnDevice(primaryDevice, sessionId, mute, callback, "primary remote")
            return true
        }
        val samsungDevice = findSamsungDevice()
        if (samsungDevice != null) {
            toggleMuteOnDevice(samsungDevice, sessionId, mute, callback, "Samsung remote")
            return true
        }
        val volumeControl = item.volumeControl
        if (volumeControl != null) {
            volumeControl.setMute(mute, MuteResponseListener(sessionId, callback, mute))
            return true
        }
        callback?.onMuteResult(sessionId, mute, false)
        return false
    }

    fun findSamsungDevice(): DeviceItem? {
        val remoteDevice = CastFeatureFlags.currentDevice()
        // All four checks must hold, and getSession is only reached after hasSession confirms that
        // a session exists.
        return if (remoteDevice != null &&
            remoteDevice.universalDevice.brand == Brand.SAMSUNG_TIZEN &&
            CastSessionRegistry.hasSession(remoteDevice) &&
            CastSessionRegistry.getSession(remoteDevice).isReady()
        ) {
            remoteDevice
        } else {
            null
        }
    }

    /**
     * Sends a toggle key rather than a set-to-state command, and reports targetMute as successful
     * right away, whatever state the device was in.
     */
    fun toggleMuteOnDevice(
        remoteDevice: DeviceItem,
        sessionId: String,
        targetMute: Boolean,
        callback: CastCallback?,
        label: String
    ) {
        val msg = "mute via $label toggle device=${remoteDevice.name} targetMute=$targetMute"
        Logger2.log("CastVolumeControl", msg)
        // Android key code 164 = volume mute toggle
        DeviceControl.dispatchAction(remoteDevice.universalDevice, InputCommand.CommandType.KEY_EVENT, 164)
        callback?.onMuteResult(sessionId, targetMute, true)
    }
}
