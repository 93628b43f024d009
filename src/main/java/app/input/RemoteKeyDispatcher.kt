package app.input

import app.cast.devices.ConnectedDeviceHolder
import app.cast2.CastFacade
import app.cast2.ProfileListenerRegistry
import app.cast3.UniversalDeviceManager
import app.device.DeviceEvent
import app.ui4.MainThread
import device.cache.DeviceCaches

/**
 * Sends remote key presses to the connected device and refreshes the device caches
 * that a key press may affect.
 */
object RemoteKeyDispatcher {

    /** Raised for every delayed key so that only the latest scheduled one is sent. */
    @Volatile
    var keySequence: Int = 0

    val systemKeys: Set<RemoteKey> = setOf(
        RemoteKey.POWER,
        RemoteKey.BACK,
        RemoteKey.HOME,
    )

    fun dispatchSystemKeyCallbacks(key: RemoteKey) {
        val needRefreshMedia = key in systemKeys || key == RemoteKey.LIVE_TV
        // The secondary set holds every key of the primary one plus EXIT and SEARCH.
        val needRefreshMedia2 = key in systemKeys || key == RemoteKey.EXIT || key == RemoteKey.SEARCH || key == RemoteKey.LIVE_TV
        if (needRefreshMedia) {
            DeviceCaches.primaryCache.invoke()
        }
        if (needRefreshMedia2) {
            DeviceCaches.secondaryCache.invoke()
        }
    }

    fun sendKey(key: RemoteKey) {
        // With no connected device the key is dropped and no cache is refreshed.
        val connectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected() ?: return
        // While media is playing, BACK and HOME leave it first and the key is sent later.
        if (CastFacade.hasCurrentMedia() && key == RemoteKey.BACK) {
            startTvNavigation(key)
            return
        }
        if (CastFacade.hasCurrentMedia() && key == RemoteKey.HOME) {
            startTvNavigation(key)
            return
        }
        // POWER is still sent at once; only the media mode changes before it.
        if (CastFacade.hasCurrentMedia() && key == RemoteKey.POWER) {
            CastFacade.updateMediaMode(ProfileListenerRegistry.MEDIA_AND_DISCONNECT_CH2)
            dispatchSystemKeyCallbacks(key)
        } else {
            dispatchSystemKeyCallbacks(key)
        }

        UniversalDeviceManager.sendRemoteAction(connectedDevice.universalDevice, DeviceEvent.CommandType.KEY_EVENT, key.keyCode)
    }

    /**
     * A null key only switches the mode and refreshes the secondary cache; nothing is scheduled.
     * The primary cache is never refreshed on this path.
     */
    fun startTvNavigation(key: RemoteKey?) {
        CastFacade.updateMediaMode(ProfileListenerRegistry.FOR_TV_NAVIGATION)
        DeviceCaches.secondaryCache.invoke()
        if (key != null) {
            // The sequence value and device id are captured now and checked again when the event
            // runs 200 ms later.
            keySequence += 1
            val sequenceId = keySequence
            val sessionId = ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.id
            MainThread.mainHandler.postDelayed(
                DelayedKeyEvent(
                    sequenceId,
                    sessionId,
                    key
                ), 200L
            )
        }
    }
}
