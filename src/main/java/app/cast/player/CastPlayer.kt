/*
 * Keeps per-session cast playback state and passes its changes on to listeners. Device callbacks
 * such as onPlayStarted, onPlayPaused or onPlayProgress hold the instance lock, look up the
 * session's CastSessionState in players, update it, and post a CastConnection event through
 * handler. The posted runnable delivers that event to every listener in registration order.
 * currentKey picks the active session for getCurrentPlayer, currentItem and stopPlay, and outgoing
 * commands go through castImpl. handler and castImpl are lateinit, so both must be assigned before
 * any callback or stopPlay runs.
 */
package app.cast.player

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import app.cast.player.CastConnection.ConnectionStatus
import app.media3.RegistryHolder
import app.media3.SharedConfig
import app.ui4.Logger2
import cast.session.LGSession
import java.util.concurrent.CopyOnWriteArrayList
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem

class CastPlayer : PlayerContract<String, LGSession> {

    init {
        // 支持的媒体类型，结果未被使用
        listOf(ImageItem::class)
    }

    /**
     * Maps a session key to its state; an unknown or null key yields null, which the callbacks
     * then post as a null connection.
     */
    val players = LinkedHashMap<Any?, CastSessionState<LGSession>>()
    /**
     * Key of the active session; getCurrentPlayer returns null while this is null or absent from
     * players.
     */
    var currentKey: String? = null

    lateinit var castImpl: CastController<String>
    var castCallback: RegistryHolder? = null
    var castSession: SharedConfig? = null

    /**
     * Lets stopPlay proceed even with no current item; only a stopPlay call with resetState true
     * clears it.
     */
    var stopRequested = false

    /**
     * Copy-on-write, so postEvent iterates a snapshot while listeners are added or removed from
     * other threads.
     */
    val listeners = CopyOnWriteArrayList<PlayerListener<LGSession>>()

    val handlerThread = util.HubThread("cast_player", Process.THREAD_PRIORITY_BACKGROUND)
    lateinit var handler: Handler

    val mediaItems = CopyOnWriteArrayList<MediaItem>()

    /**
     * On failure the session's position drops to 0 and its state to IDLE before PLAY_ERROR is
     * posted; on success the state is posted unchanged.
     */
    fun onPlayStarted(session: Any?, success: Boolean) {
        synchronized(this) {
            val snapshot = players[session]
            if (success) {
                postEvent(ConnectionStatus.PLAY_STARTED, snapshot)
                Logger2.logDebug("CastPlayer", "onPlayStarted $snapshot")
            } else {
                snapshot?.setPosition(0)
                snapshot?.setState(CastSessionState.PlaybackState.IDLE)
                Logger2.logDebug("CastPlayer", "onPlayStarted error $snapshot")
                postEvent(ConnectionStatus.PLAY_ERROR, snapshot)
            }
        }
    }

    /**
     * Runs function with the current state and currentKey and returns true; returns false without
     * calling it when getCurrentPlayer yields null.
     */
    fun withCurrentPlayer(function: (CastSessionState<LGSession>, String) -> Unit): Boolean {
        val state = getCurrentPlayer()
        return if (state != null) {
            function(state, currentKey!!)
            true
        } else {
            false
        }
    }

    fun getCurrentPlayer(): CastSessionState<LGSession>? = synchronized(this) {
        if (players.isNotEmpty() && currentKey != null) {
            players[currentKey]
        } else {
            null
        }
    }

    val currentItem: MediaItem?
        get() = getCurrentPlayer()?.getMediaItem()

    /**
     * The event is built and delivered later on the handler's thread, so listeners never run
     * inside a caller's synchronized block; connection may be null, as USER_STOPPED always sends.
     */
    fun postEvent(type: ConnectionStatus, connection: CastSessionState<LGSession>?) {
        handler.post {
            val event = CastConnection<LGSession>(type, connection)
            for (listener in listeners) {
                listener.onPlayerChanged(event)
            }
        }
    }

    /**
     * Marks the session LOADING at position 0; the event is posted even when the session is
     * unknown.
     */
    fun onPlayLoading(session: Any?) {
        synchronized(this) {
            val state = if (players.isNotEmpty()) players[session] else null
            state?.setState(CastSessionState.PlaybackState.LOADING)
            state?.setPosition(0)
            postEvent(ConnectionStatus.PLAY_LOADING, state)
            Logger2.logDebug("CastPlayer", "onPlayLoading $state")
        }
    }

    /**
     * Like the pause, resume and volume callbacks, this changes state and posts only on success; a
     * failed call is dropped with no event.
     */
    fun onMute(session: String?, mute: Boolean, success: Boolean) {
        synchronized(this) {
            if (success) {
                val state = if (players.isNotEmpty()) players[session] else null
                state?.setMuted(mute)
                postEvent(ConnectionStatus.PLAY_MUTE, state)
                Logger2.logDebug("CastPlayer", "onMute $state")
            }
        }
    }

    fun onPlayPaused(session: String?, success: Boolean) {
        synchronized(this) {
            if (success) {
                val state = if (players.isNotEmpty()) players[session] else null
                state?.setState(CastSessionState.PlaybackState.PAUSE)
                postEvent(ConnectionStatus.PLAY_PAUSED, state)
                Logger2.logDebug("CastPlayer", "onPlayPaused $state")
            }

        }
    }

    fun onPlayResumed(session: String?, success: Boolean) {
        synchronized(this) {
            if (success) {
                val state = if (players.isNotEmpty()) players[session] else null
                state?.setState(CastSessionState.PlaybackState.PLAYING)
                postEvent(ConnectionStatus.PLAY_RESUMED, state)
                Logger2.logDebug("CastPlayer", "onPlayResumed $state")
            }
        }
    }

    /**
     * Applies whatever state the device reports and always posts PLAY_STATUS.
     */
    fun onPlayStatusUpdate(session: String?, state: CastSessionState.PlaybackState) {
        synchronized(this) {
            val info = if (players.isNotEmpty()) players[session] else null
            info?.setState(state)
            postEvent(ConnectionStatus.PLAY_STATUS, info)
            Logger2.logDebug("CastPlayer", "onPlayStatusUpdate $state")
        }
    }

    /**
     * State resets to IDLE at position 0 whether or not the stop succeeded; success only picks
     * PLAY_STOPPED over PLAY_ERROR.
     */
    fun onPlayStopped(session: String?, success: Boolean) {
        synchronized(this) {
            val info = if (players.isNotEmpty()) players[session] else null
            info?.setState(CastSessionState.PlaybackState.IDLE)
            info?.setPosition(0)
            if (success) {
                postEvent(ConnectionStatus.PLAY_STOPPED, info)
                Logger2.logDebug("CastPlayer", "onPlayStopped success $info")
            } else {
                postEvent(ConnectionStatus.PLAY_ERROR, info)
                Logger2.logDebug("CastPlayer", "onPlayStopped failed $info")
            }
        }
    }

    fun onPlayProgress(session: String?, progress: Long, duration: Long) {
        synchronized(this) {
            val state = players[session]
            state?.setPosition(progress)
            state?.setDuration(duration)
            postEvent(ConnectionStatus.PLAY_PROGRESS, state)
        }
    }

    /**
     * Acts only when there is a current item or a stop was requested: it first posts USER_STOPPED
     * with no connection, then, if a current session exists, clears its item and sends stop for
     * currentKey. With stopRequested true but no current session, only the event goes out.
     */
    fun stopPlay(resetState: Boolean) {
        Logger2.logDebug("CastPlayer", "stopPlay")
        if (currentItem != null || stopRequested) {
            postEvent(ConnectionStatus.USER_STOPPED, null)
            if (resetState) stopRequested =  false
            getCurrentPlayer()?.let {
                val session = currentKey!!
                it.setItem(null)
                castImpl.stop(session)
            }
        }
    }

    fun onVolume(session: String?, volume: Double, success: Boolean) {
        synchronized(this) {
            if (success) {
                val state = if (players.isNotEmpty()) players[session] else null
                state?.setVolume(volume)
                postEvent(ConnectionStatus.PLAY_VOLUME, state)
                Logger2.logDebug("CastPlayer", "onVolume $state")
            }
        }
    }

    /**
     * Receives every event from postEvent on the handler's thread.
     */
    interface PlayerListener<T> {
        fun onPlayerChanged(connection: CastConnection<T>)
    }
}
