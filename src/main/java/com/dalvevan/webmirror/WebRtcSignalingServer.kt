/*
 * Runs a single-client WebSocket signaling endpoint through which a receiver sets up a WebRTC
 * session that this side answers. The receiver sends JSON messages of type offer, candidate or
 * receiver-stats. Offers and remote ICE candidates are held back while the PeerConnection from
 * peerConnectionProvider is null or has no remote description yet. They are then released in
 * order: remote description first, then stored candidates, then the answer. The answer SDP is
 * rewritten to pin the H.264 profile-level-id before it is set locally and sent back, and
 * resetSession clears the queued state between sessions.
 */
package com.dalvevan.webmirror

import app.ui4.Logger2
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

internal class WebRtcSignalingServer(
    port: Int,
    private val peerConnectionProvider: () -> PeerConnection?,
    private val onClientDisconnected: () -> Unit = {},
    private val onReceiverStats: (JSONObject) -> Unit = {}
) : WebSocketServer(InetSocketAddress(port)) {

    companion object {
        private const val TAG = "WebRtcSignalingServer"
    }

    // Holds the one current client. It is replaced on each new connection and compared by identity
    // on close, so only the current socket counts as a disconnect.
    private val activeSocket = AtomicReference<WebSocket?>(null)
    // Only the latest early offer is kept; a second offer that arrives before the PeerConnection
    // exists overwrites the first.
    private val pendingOffer = AtomicReference<String?>(null)
    // A copy-on-write list lets socket threads add candidates while a flush iterates a snapshot of
    // the list.
    private val pendingRemoteCandidates = CopyOnWriteArrayList<RemoteIceCandidate>()
    // Set true only in the setRemoteDescription success callback and cleared for each new offer;
    // while it is false, incoming candidates are queued.
    @Volatile
    private var remoteDescriptionSet: Boolean = false

    data class RemoteIceCandidate(
        val sdpMid: String,
        val sdpMLineIndex: Int,
        val candidate: String
    )

    // Does nothing when no client is connected. A null sdpMid is sent as an empty id, and label
    // carries the m-line index, matching the fields onMessage reads.
    fun sendIceCandidate(candidate: IceCandidate) {
        activeSocket.get()?.send(
            JSONObject()
                .put("type", "candidate")
                .put("id", candidate.sdpMid ?: "")
                .put("label", candidate.sdpMLineIndex)
                .put("candidate", candidate.sdp)
                .toString()
        )
    }

    fun closeActiveClient() {
        // The reference is cleared before close, so the resulting onClose fails its compareAndSet
        // and onClientDisconnected is not called for this deliberate close.
        activeSocket.getAndSet(null)?.close()
    }

    val listeningPort: Int
        get() = port

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        // A newer receiver takes over and the old socket is closed; because activeSocket no longer
        // holds it, its onClose does not report a disconnect.
        activeSocket.getAndSet(conn)?.close()
        Logger2.log(TAG, "Receiver connected for signaling")
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {
        if (activeSocket.compareAndSet(conn, null)) {
            Logger2.log(TAG, "Signaling client disconnected code=$code reason=$reason")
            onClientDisconnected()
        }
    }

    override fun onMessage(conn: WebSocket, message: String) {
        try {
            val json = JSONObject(message)
            // Unknown types are ignored. A missing type, sdp, label or candidate field throws
            // JSONException, which is logged below and drops only that message, while a missing id
            // defaults to empty.
            when (json.getString("type")) {
                "offer" -> handleOffer(json.getString("sdp"))
                "candidate" -> {
                    handleRemoteCandidate(
                        sdpMid = json.optString("id", ""),
                        sdpMLineIndex = json.getInt("label"),
                        candidate = json.getString("candidate")
                    )
                }

                "receiver-stats" -> onReceiverStats(json)
            }
        } catch (e: Exception) {
            Logger2.logWithThrowable(TAG, "Failed to handle signaling message: ${e.message}", e)
        }
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
        Logger2.logWithThrowable(TAG, "WebSocket server error: ${ex.message}", ex)
    }

    override fun onStart() {
        Logger2.log(TAG, "WebSocket server started on port=$port")
    }

    private fun handleOffer(offerSdp: String) {
        val peerConnection = peerConnectionProvider()
        if (peerConnection == null) {
            Logger2.logMessage(TAG, "Offer received before PeerConnection is ready, queueing")
            pendingOffer.set(offerSdp)
            return
        }

        // The flag is cleared before the new offer is applied, so candidates for this offer queue
        // until its description is in place.
        remoteDescriptionSet = false
        val remoteDescription = SessionDescription(SessionDescription.Type.OFFER, offerSdp)
        peerConnection.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(sdp: SessionDescription?) {}
            override fun onSetSuccess() {
                // The flag is set before the flush, so a candidate arriving during it is added
                // directly instead of landing in the queue after the snapshot was taken.
                remoteDescriptionSet = true
                flushPendingRemoteCandidates(peerConnection)
                createAnswer(peerConnection)
            }

            override fun onCreateFailure(error: String?) {}
            override fun onSetFailure(error: String?) {
                Logger2.logWithThrowable(TAG, "setRemoteDescription failed: $error", null)
            }
        }, remoteDescription)
    }

    private fun handleRemoteCandidate(sdpMid: String, sdpMLineIndex: Int, candidate: String) {
        val peerConnection = peerConnectionProvider()
        if (peerConnection == null || !remoteDescriptionSet) {
            pendingRemoteCandidates.add(
                RemoteIceCandidate(
                    sdpMid = sdpMid,
                    sdpMLineIndex = sdpMLineIndex,
                    candidate = candidate
                )
            )
            return
        }

        peerConnection.addIceCandidate(IceCandidate(sdpMid, sdpMLineIndex, candidate))
    }

    private fun flushPendingRemoteCandidates(peerConnection: PeerConnection) {
        // forEach walks a snapshot, so removing each entry as it is applied is allowed, and
        // anything added meanwhile stays in the list.
        pendingRemoteCandidates.forEach { pending ->
            pendingRemoteCandidates.remove(pending)
            peerConnection.addIceCandidate(
                IceCandidate(pending.sdpMid, pending.sdpMLineIndex, pending.candidate)
            )
        }
    }

    private fun createAnswer(peerConnection: PeerConnection) {
        peerConnection.createAnswer(object : SdpObserver {
            override fun onCreateSuccess(sdp: SessionDescription?) {
                if (sdp == null) {
                    return
                }
                
                // The rewritten SDP, not the original, is both set locally and sent, so both peers
                // work from the same profile parameters.
                val lowLatencyAnswer = SessionDescription(
                    sdp.type,
                    injectH264LowLatencyParams(sdp.description)
                )
                
                peerConnection.setLocalDescription(object : SdpObserver {
                    override fun onCreateSuccess(sdp: SessionDescription?) {}

                    override fun onSetSuccess() {
                        // The answer goes out only after the local description is set; if the
                        // client left meanwhile, sendAnswer drops it.
                        sendAnswer(lowLatencyAnswer.description)
                    }

                    override fun onCreateFailure(error: String?) {}
                    override fun onSetFailure(error: String?) {
                        Logger2.logWithThrowable(
                            TAG,
                            "setLocalDescription failed: $error",
                            null
                        )
                    }
                }, lowLatencyAnswer)
            }

            override fun onSetSuccess() {}
            override fun onCreateFailure(error: String?) {
                Logger2.logWithThrowable(TAG, "createAnswer failed: $error", null)
            }

            override fun onSetFailure(error: String?) {}
        }, MediaConstraints().apply {
            optional.add(MediaConstraints.KeyValuePair("googFrequentKeyFrame", "true"))
        })
    }

    private fun injectH264LowLatencyParams(sdp: String): String {
        // Only fmtp lines with packetization-mode=1 change. For example, "a=fmtp:96
        // packetization-mode=1" gains ";profile-level-id=42e01f;level-asymmetry-allowed=1", while
        // "a=fmtp:102 packetization-mode=1;profile-level-id=4d0032" keeps its other parameters and
        // only the id value is replaced. lines() also splits on "\r\n", so rejoining with "\n"
        // drops carriage returns.
        return sdp.lines().joinToString("\n") { line ->
            if (line.startsWith("a=fmtp:") && line.contains("packetization-mode=1")) {
                if (!line.contains("profile-level-id")) {
                    line + ";profile-level-id=42e01f;level-asymmetry-allowed=1"
                } else {
                    // Force Constrained Baseline Level 3.1
                    val pattern = Pattern.compile("profile-level-id=[0-9a-fA-F]+")
                    pattern.matcher(line).replaceAll("profile-level-id=42e01f")
                }
            } else {
                line
            }
        }
    }

    private fun sendAnswer(answerSdp: String) {
        // The answer is silently dropped when no client is connected.
        val socket = activeSocket.get() ?: return
        socket.send(
            JSONObject()
                .put("type", "answer")
                .put("sdp", answerSdp)
                .toString()
        )
        Logger2.log(TAG, "Answer sent to receiver")
    }

    fun onSignalingReady() {
        // While the PeerConnection is still null the queued offer is left in place, so a later
        // call can process it.
        if (peerConnectionProvider() == null) {
            Logger2.logWithThrowable(
                TAG,
                "onSignalingReady skipped: PeerConnection is null",
                null
            )
            return
        }
        // getAndSet takes the offer out, so repeated calls process it only once.
        val offer = pendingOffer.getAndSet(null)
        if (offer != null) {
            Logger2.log(TAG, "Processing queued offer")
            handleOffer(offer)
        }
    }

    // activeSocket is left untouched, so the connected client stays, while the offer and
    // candidates of the previous session are dropped and never reach a new PeerConnection.
    fun resetSession() {
        pendingOffer.set(null)
        pendingRemoteCandidates.clear()
        remoteDescriptionSet = false
    }
}
