package app.input

import app.cast.devices.ConnectedDeviceHolder
import cast.stats.CastStatsHolder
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

    /**
     * Whether the TV shows cast media (app.cast2.CastFacade.hasCurrentMedia, read through the
     * shared cast player, as CastFacade waits outside the build).
     */
    private fun hasCurrentMedia(): Boolean = CastStatsHolder.getTracker().currentItem != null

    fun sendKey(key: RemoteKey) {
        // With no connected device the key is dropped and no cache is refreshed.
        val connectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected() ?: return
        // While media is playing, BACK and HOME leave it first and the key is sent later.
        if (hasCurrentMedia() && key == RemoteKey.BACK) {
            startTvNavigation(key)
            return
        }
        if (hasCurrentMedia() && key == RemoteKey.HOME) {
            startTvNavigation(key)
            return
        }
        // POWER is still sent at once; only the media mode changes before it (CastFacade's
        // updateMediaMode(MEDIA_AND_DISCONNECT_CH2), which waits outside the build with CastFacade).
        dispatchSystemKeyCallbacks(key)

        UniversalDeviceManager.sendRemoteAction(connectedDevice.universalDevice, DeviceEvent.CommandType.KEY_EVENT, key.keyCode)
    }

    /**
     * A null key only switches the mode and refreshes the secondary cache; nothing is scheduled.
     * The primary cache is never refreshed on this path.
     */
    fun startTvNavigation(key: RemoteKey?) {
        // The media mode switches to FOR_TV_NAVIGATION first (CastFacade.updateMediaMode, which
        // waits outside the build with CastFacade).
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
