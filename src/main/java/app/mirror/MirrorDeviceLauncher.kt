/*
 * Routes media commands for a mirror target to the Connect SDK capabilities of its BrandDevice.
 * When the target has no MediaPlayer, it falls back to the secondary device of a
 * DeviceSessionRegistry handler session. playM3u8 resolves that endpoint, launches the media, then
 * waits for a play-state report, storing the MediaControl and subscription in the two shared
 * fields while it waits. stopPlayback reads and clears those same fields, so it tears down
 * whatever the last playM3u8 left running.
 */
package app.mirror

import app.control.BrandDevice
import app.devices.DeviceSelection
import app.device.registry.DeviceSessionRegistry
import app.tasks.ConnectionManager
import app.ui4.Logger2
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceSubscription
import device.model.DeviceItem
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Device-level mirror launch operations: browser launch, M3U8 playback
 * (directly or through a sibling DLNA endpoint) and stopping playback.
 */
object MirrorDeviceLauncher {

    /**
     * MediaControl of the endpoint playM3u8 last launched on; it is set before the play-state wait
     * and cleared only by stopPlayback.
     */
    var activeControl: MediaControl? = null
    /**
     * Subscription of the current play-state wait; it is replaced on each wait and dropped by
     * clearPlayStateSubscription.
     */
    var playStateSubscription: ServiceSubscription<MediaControl.PlayStateListener>? = null

    /**
     * Stops in order: the pending subscription, the last launched control, the control reachable
     * from device, then the device's handler session; a null device only does the first two.
     */
    fun stopPlayback(device: DeviceItem?) {
        clearPlayStateSubscription()
        activeControl?.stop(null)
        activeControl = null
        if (device != null) {
            val control = getMediaControl(device)
                ?: if (DeviceSessionRegistry.isSupported(device)) {
                    // Without its own MediaControl, a supported device is stopped through its
                    // session's secondary device, preferring the connected-list entry with the
                    // same id; no session or secondary leaves control null.
                    DeviceSessionRegistry.handlerFor(device).getSession()
                        ?.secondaryDevice?.let { secondary ->
                            val secondaryDevice = ConnectionManager.getDevicesByStatus()
                                .firstOrNull { it.id == secondary.id } ?: secondary
                            getMediaControl(secondaryDevice)
                        }
                } else null
            control?.stop(null)
        }
        // Runs after the media stop, so the secondary lookup above reads the session before the
        // handler is stopped.
        device?.let { if (DeviceSessionRegistry.isSupported(it)) DeviceSessionRegistry.handlerFor(it).stop() }
    }

    /**
     * Resolve the device that should play media for [device]: the device itself
     * when it has a MediaPlayer, otherwise the secondary device of its handler
     * session, preferring the matching entry of the connected device list.
     */
    suspend fun resolveSiblingDevice(device: DeviceItem): DeviceItem? {
        val rawDevice = device.universalDevice.rawDevice as? BrandDevice
        // A device whose own BrandDevice exposes MediaPlayer plays media itself; a raw device of
        // any other type goes on to the sibling route.
        if (rawDevice?.device?.getCapability(MediaPlayer::class.java) != null) {
            return device
        }

        if (!DeviceSessionRegistry.isSupported(device)) return null

        val siblingHandler = DeviceSessionRegistry.handlerFor(device)
        // An inactive handler is first given the device and the current connected list before its
        // sessions are refreshed.
        if (!siblingHandler.isActive()) {
            siblingHandler.forwardLegacy(device, ConnectionManager.getDevicesByStatus())
        }

        val available = ConnectionManager.getDevicesByStatus()
        // A false refresh ends the lookup with null, and playM3u8 then logs its own failure.
        if (!siblingHandler.refreshSessions(available, false)) {
            Logger2.logWarning("MirrorDeviceLauncher", "sibling DLNA not ready device=${device.name}")
            return null
        }

        val secondary = siblingHandler.getSession()?.secondaryDevice
        // The connected-list entry with the same id wins over the session's copy; a session
        // without a secondary yields null.
        val resolved = secondary?.let { sec ->
            ConnectionManager.getDevicesByStatus().firstOrNull { it.id == sec.id } ?: sec
        }

        if (resolved != null) {
            Logger2.logDebug("MirrorDeviceLauncher", "resolved sibling DLNA via coordinator: ${resolved.name} ip=${DeviceSelection.getIpAddress(resolved)}")
            return resolved
        }

        Logger2.logWarning("MirrorDeviceLauncher", "no sibling DLNA via coordinator device=${device.name} ip=${DeviceSelection.getIpAddress(device)}")
        return null
    }

    /** Extract the [MediaControl] capability from a [DeviceItem], or null. */
    fun getMediaControl(device: DeviceItem): MediaControl? {
        // Only BrandDevice raw devices are inspected; any other raw type yields null.
        val rawDevice = device.universalDevice.rawDevice as? BrandDevice
        return rawDevice?.device?.getCapability(MediaControl::class.java)
    }

    /** Clear any active PlayState subscription from a prior playback session. */
    fun clearPlayStateSubscription() {
        playStateSubscription?.unsubscribe()
        playStateSubscription = null
    }

    /**
     * Launch a browser URL on the connected device.
     */
    fun launchBrowser(device: DeviceItem, url: String) {
        val rawDevice = device.universalDevice.rawDevice as? BrandDevice
        val launcher = rawDevice?.device?.getCapability(Launcher::class.java)
        // A missing Launcher, or a raw device that isn't a BrandDevice, ends the call with only a
        // warning and no result for the caller.
        if (launcher == null) {
            Logger2.logWarning("MirrorDeviceLauncher", "launchBrowser failed: no Launcher brand=${device.universalDevice.brand} device=${device.name}")
            return
        }
        Logger2.logDebug("MirrorDeviceLauncher", "launchBrowser url=$url device=${device.name}")
        launcher.launchBrowser(url, null)
    }

    /**
     * Play an M3U8 media URL on the connected device, or on its sibling DLNA
     * renderer when the device itself exposes no MediaPlayer.
     * Returns true when playback reports playing within 20 seconds.
     */
    suspend fun playM3u8(device: DeviceItem, url: String): Boolean {
        // Null covers both cases, no MediaPlayer on the device and no ready sibling.
        val playbackDevice = resolveSiblingDevice(device)
        if (playbackDevice == null) {
            val brand = device.universalDevice.brand
            val ip = DeviceSelection.getIpAddress(device)
            Logger2.logWarning("MirrorDeviceLauncher", "playM3u8 failed: no MediaPlayer endpoint brand=$brand device=${device.name} ip=$ip")
            return false
        }
        // Read again on the resolved device, because the sibling route never checked MediaPlayer
        // and can still fail here.
        val mediaPlayer = (playbackDevice.universalDevice.rawDevice as? BrandDevice)
            ?.device?.getCapability(MediaPlayer::class.java)
            ?: run {
                val brand = playbackDevice.universalDevice.brand
                Logger2.logWarning("MirrorDeviceLauncher", "playM3u8 failed: MediaPlayer capability null brand=$brand device=${playbackDevice.name}")
                return false
            }
        Logger2.logDebug("MirrorDeviceLauncher", "playMedia m3u8 url=$url mime=video/mp4 source=${device.name}(${device.universalDevice.brand}) via=${playbackDevice.name}(${playbackDevice.universalDevice.brand})")
        val mediaControl = getMediaControl(playbackDevice)
            ?: run {
                Logger2.logWarning("MirrorDeviceLauncher", "playM3u8 failed: MediaControl null device=${playbackDevice.name}")
                return false
            }
        // The MIME type is always video/mp4, whatever the URL points to.
        val mediaInfo = MediaInfo.Builder(url, "video/mp4").build()
        // Suspends until MediaLaunchCallback resumes the continuation it is given; false returns
        // here without touching activeControl or the subscription.
        val launched = suspendCancellableCoroutine { continuation ->
            mediaPlayer.playMedia(mediaInfo, false, MediaLaunchCallback(playbackDevice, continuation, mediaControl))
        }
        if (!launched) return false
        // Wait for the PlayState subscription to report playing, with timeout.
        val playing = withTimeoutOrNull(20_000) {
            // Set before subscribing, so a stopPlayback during the wait still stops this control;
            // a timed-out wait leaves it set.
            activeControl = mediaControl
            // Drops any subscription left from an earlier call, so only this wait's listener stays
            // registered.
            clearPlayStateSubscription()
            suspendCancellableCoroutine<Boolean> { continuation ->
                continuation.invokeOnCancellation {
                    clearPlayStateSubscription()
                }
                // The returned subscription is stored so stopPlayback and the cancel handler can
                // unsubscribe it.
                mediaControl.subscribePlayState(MirrorPlayStateListener(continuation))
                    .also { playStateSubscription = it }
            }
        }
        Logger2.logDebug("MirrorDeviceLauncher", "awaitPlaying result=$playing device=${playbackDevice.name}")
        // A timeout gives null, so both null and false return false.
        return playing == true
    }
}
