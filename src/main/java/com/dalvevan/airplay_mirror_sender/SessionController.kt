package com.dalvevan.airplay_mirror_sender

import android.os.Handler
import android.os.Looper

/** What the session asks of the native sender: end the running media (mirror or cast). */
interface SessionAction {
    fun teardown()
}

/** What the session reports to AirPlayController. */
interface SessionSink {
    fun onDisconnected(uuid: String)
    fun onMediaFinished()
    fun onConnectError(uuid: String, msg: String, restartSec: Int?, restart: Boolean)
}

/**
 * The AirPlay sender's one connection (missing from the first commit; written from its caller,
 * AirPlayController, which touches it on the main looper only): the device [target] being
 * connected or connected, the [desired] one to connect next, the native callbacks' [callbackToken],
 * the media (mirror or cast) on the connection, the pairing code asked for, and a connect retry.
 */
class SessionController(private val action: SessionAction, val sink: SessionSink) {
    enum class State { IDLE, CONNECTING, CONNECTED, CLOSING }

    data class Target(val uuid: String, val ip: String, val port: Int)

    /** A close that the native side reported while still connecting. */
    data class Pending(val token: String, val uuid: String)

    var state = State.IDLE
    var target: Target? = null
    var desired: Target? = null
    var callbackToken: String? = null
    var pendingClose: Pending? = null
    var scheduledConnect: Runnable? = null
    var isLive = false
    var mediaStopping = false
    var closeRequested = false
    var pendingCodeIsPin: Boolean? = null
    var usedPin = false

    /** The media start waiting for the connection or for the running media's teardown. */
    private var pendingMedia: (() -> Unit)? = null
    private val tokens = HashMap<String, Target>()
    private var tokenCount = 0
    private val handler = Handler(Looper.getMainLooper())

    /** The device connecting or connected: its pairing code and keys go to the native side. */
    val connectedId: String?
        get() = if (state == State.CONNECTING || state == State.CONNECTED) target?.uuid else null

    fun isConnected(): Boolean = state == State.CONNECTED

    /**
     * Media runs on the open connection and is not being torn down: only then do the capture's
     * events (MirrorEventHandler) apply to the session.
     */
    val isReady: Boolean
        get() = state == State.CONNECTED && isLive && !mediaStopping

    fun findByToken(token: String): Target? = tokens[token]

    /** Connects the desired target when no connection is open; each attempt has a token of its own. */
    fun connectDesired() {
        val next = desired ?: return
        if (state != State.IDLE) return
        desired = null
        scheduledConnect = null
        val token = next.uuid + "#" + (++tokenCount)
        tokens[token] = next
        target = next
        callbackToken = token
        state = State.CONNECTING
        AirPlayController.statusListeners.forEach { it.onConnecting(next.uuid) }
        AirPlayController.connectNative(token, next.ip, next.port)
    }

    /** Ends the open connection: the running media first, then the native connection. */
    fun closeCurrent() {
        if (state == State.IDLE || state == State.CLOSING) return
        state = State.CLOSING
        pendingMedia = null
        if (isLive || mediaStopping) {
            if (!mediaStopping) {
                mediaStopping = true
                sink.onMediaFinished()
                action.teardown()
            }
        } else if (!closeRequested) {
            closeRequested = true
            AirPlayController.closeNative()
        }
    }

    /** Disconnects [uuid] (any device when null): nothing is connected again afterwards. */
    fun disconnect(uuid: String?) {
        if (uuid != null && uuid != target?.uuid && uuid != desired?.uuid) return
        desired = null
        scheduledConnect?.let { handler.removeCallbacks(it) }
        scheduledConnect = null
        closeCurrent()
    }

    /**
     * A failed connection: it is dropped; with [retrySec] its target is connected again after that
     * many seconds unless another connect or a disconnect comes first.
     */
    fun handleConnectError(token: String, msg: String, retrySec: Int?) {
        val failed = tokens[token] ?: return
        val wasPin = usedPin
        if (token == callbackToken) {
            tokens.remove(token)
            state = State.IDLE
            target = null
            callbackToken = null
            isLive = false
            mediaStopping = false
            closeRequested = false
            pendingCodeIsPin = null
            usedPin = false
            sink.onMediaFinished()
            if (retrySec != null && desired == null) {
                desired = failed
                val retry = object : Runnable {
                    override fun run() {
                        if (scheduledConnect === this) connectDesired()
                    }
                }
                scheduledConnect = retry
                handler.postDelayed(retry, retrySec * 1000L)
            } else {
                connectDesired()
            }
        }
        // A code that was sent and then failed means the code was wrong: the device asks again.
        sink.onConnectError(failed.uuid, msg, retrySec, wasPin)
    }

    /**
     * The device asks for a PIN ([isPin]) or a password before the connection completes. The
     * listeners get true for a PIN: AirPlayDeviceController asks for it through the hub's PIN
     * dialog and fails the attempt on a password.
     */
    fun requestPairCode(token: String, isPin: Boolean) {
        if (token != callbackToken || state != State.CONNECTING) return
        pendingCodeIsPin = isPin
        val uuid = target?.uuid ?: return
        AirPlayController.statusListeners.forEach { it.onPinRequested(uuid, isPin) }
    }

    /** Starts the media start left waiting, once connected and no media runs. */
    fun resumeMedia() {
        if (state != State.CONNECTED || isLive || mediaStopping) return
        val start = pendingMedia ?: return
        pendingMedia = null
        isLive = true
        start()
    }

    fun sendKey(uuid: String, key: String): Boolean =
        uuid == connectedId && AirPlayController.sendKeyNative(key)

    /**
     * Starts media on the connection: at once when connected and idle, otherwise once the
     * connection or the running media's teardown completes. False when nothing is connecting or
     * connected.
     */
    fun startMedia(start: () -> Unit): Boolean {
        if (state != State.CONNECTING && state != State.CONNECTED) return false
        pendingMedia = start
        resumeMedia()
        return true
    }

    /** Stops the media: it is finished at once, and the native side tears it down. */
    fun stopMedia() {
        pendingMedia = null
        if (isLive && !mediaStopping) {
            mediaStopping = true
            sink.onMediaFinished()
            action.teardown()
        } else if (!mediaStopping) {
            sink.onMediaFinished()
        }
    }
}
