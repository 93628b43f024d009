/*
 * Declares the session-scoped controls for casting media to a device. openSession yields the cast
 * media item that later playback, seek, volume and mute calls take together with the same session
 * id, and closeSession and release end that use. Most results go back through a CastCallback,
 * while seek reports through a ResultListener.
 */
package app.cast

import app.device.DeviceItem
import castcallback.CastCallback
import castmedia.CastMediaItem
import playback.ResultListener
import remote.common.media.MediaItem

interface ControlListener {
    /**
     * The result may be null, and the other calls here each need a non-null item, so a null result
     * leaves nothing to pass to them.
     */
    fun openSession(device: DeviceItem, sessionId: String): CastMediaItem?

    fun playMedia(
        sessionId: String,
        device: DeviceItem,
        item: CastMediaItem,
        mediaItem: MediaItem,
        mimeType: String?,
        callback: CastCallback?,
        autoPlay: Boolean
    )

    fun pause(sessionId: String, item: CastMediaItem, callback: CastCallback?)

    fun stop(sessionId: String, item: CastMediaItem, callback: CastCallback?)

    fun seek(sessionId: String, item: CastMediaItem, position: Long, listener: ResultListener?)

    fun closeSession(sessionId: String, device: DeviceItem, item: CastMediaItem, callback: CastCallback?)

    fun requestVolume(sessionId: String, item: CastMediaItem, callback: CastCallback?)

    fun startPlayback(sessionId: String, item: CastMediaItem, callback: CastCallback?)

    fun setMute(sessionId: String, item: CastMediaItem, callback: CastCallback?, mute: Boolean)

    fun release()
}
