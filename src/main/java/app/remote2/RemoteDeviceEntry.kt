package app.remote2

import app.net.UpnpDevice
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer

/**
 * A remote Fire TV device together with its media player.
 *
 * @property uniqueIdentifier The unique identifier of the device.
 * @property mediaPlayer The RemoteMediaPlayer of the device.
 */
data class RemoteDeviceEntry(
    val uniqueIdentifier: String,
    val name: String?,
    val label: String?,
    val mediaPlayer: RemoteMediaPlayer?,
    val deviceInfo: UpnpDevice?
)
