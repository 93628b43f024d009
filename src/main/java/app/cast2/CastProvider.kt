/*
 * Declares the operations a cast backend offers to the player layer: create a session, load media,
 * control playback, volume and mute, seek, and disconnect. FireCastSession implements it. Most
 * calls report their outcome to a nullable CastPlayer listener rather than through a return value.
 */
package app.cast2

import app.cast.player.CastPlayer
import cast.session.LGSession
import device.model.DeviceItem
import remote.common.media.MediaItem

interface CastProvider {
    /**
     * The return type allows null, so callers must handle a backend that cannot make a session for
     * the device.
     */
    fun createSession(device: DeviceItem, sessionId: String): LGSession?

    fun load(
        sessionId: String,
        device: DeviceItem,
        lgSession: LGSession,
        mediaItem: MediaItem,
        url: String,
        listener: CastPlayer?,
        serveFileOverLan: Boolean
    )

    fun play(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?
    )

    fun pause(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?
    )

    fun stop(
        sessionId: String,
        device: DeviceItem,
        session: LGSession,
        listener: CastPlayer?
    )

    fun setMute(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?,
        mute: Boolean
    )

    fun volumeUp(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?
    )

    fun volumeDown(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?
    )

    /**
     * Unlike the other commands, seeking reports completion through a bare callback with no
     * success flag.
     */
    fun seekTo(
        sessionId: String,
        session: LGSession,
        positionMs: Long,
        listener: (() -> Unit)?
    )

    fun disconnect()
}
