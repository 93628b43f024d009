/*
 * Owns a video sender and an audio sender, one per socket to the same host, and fans send failures
 * out to registered callbacks. connect must succeed before the send methods have any effect; until
 * then, and after disconnect, the senders are null and packets are silently dropped. Each Sender
 * reports failures back to this object, which relays them to every listener.
 */
package com.dalvevan.lg.remote.receiver.fire.mirror.sender

import app.ui4.Logger2
import java.net.Socket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

internal class PacketSender : SendCallback {
    private val TAG = "PacketSender"

    private var videoSender: VideoSender? = null
    private var audioSender: AudioSender? = null
    /**
     * Copy-on-write, so listeners can be added or removed while onSendFailed is iterating.
     */
    private var sendCallbacks = CopyOnWriteArrayList<SendCallback>()

    fun addSendCallback(callback: SendCallback) {
        if (!sendCallbacks.contains(callback)) {
            sendCallbacks.add(callback)
        }
    }

    /**
     * Blocks the caller: it makes up to 10 attempts with a 500 ms sleep after each failure, so
     * there are at least 4.5 s of sleeps before it gives up. Both sockets must open within the
     * same attempt; if the audio socket fails, the video socket is closed and both are retried.
     */
    fun connect(ip: String, videoPort: Int, audioPort: Int): Boolean {
        Logger2.logDebug(TAG, "connect videoPort=$videoPort audioPort=$audioPort")
        var videoSocket: Socket? = null
        var audioSocket: Socket? = null
        for (i in 0 until 10) {
            try {
                videoSocket = Socket(ip, videoPort)
                audioSocket = Socket(ip, audioPort)
                break
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    videoSocket?.close()
                } catch (ignored: Exception) {
                }
                videoSocket = null
                Thread.sleep(500L)
                continue
            }
        }
        // Senders are created only when both sockets opened, and each registers this object so
        // that its write failures reach the listeners.
        if (videoSocket != null && audioSocket != null) {
            videoSender = VideoSender(videoSocket)
            videoSender?.setSendFailedCallback(this)
            audioSender = AudioSender(audioSocket)
            audioSender?.setSendFailedCallback(this)
        }
        return videoSocket != null && audioSocket != null
    }

    /**
     * Nulling the senders makes later send calls no-ops until connect is called again.
     */
    fun disconnect() {
        videoSender?.close()
        videoSender = null
        audioSender?.close()
        audioSender = null
    }

    fun isConnect(): Boolean {
        // True if either sender reports a connected socket.
        return videoSender?.isConnect() == true || audioSender?.isConnect() == true
    }

    /**
     * isVideoOrAudio is true when the VideoSender failed and false when the AudioSender failed.
     */
    override fun onSendFailed(isVideoOrAudio: Boolean) {
        for (it in sendCallbacks) {
            it.onSendFailed(isVideoOrAudio)
        }
    }

    fun removeSendCallback(callback: SendCallback) {
        sendCallbacks.remove(callback)
    }

    fun sendAudioPacket(data: ByteArray, buff: ByteBuffer, len: Int, pts: Long) {
        Logger2.logDebug(TAG, "send sendAudioBuffer size=$len")
        audioSender?.sendData(data, len, pts)
    }


    /**
     * isKeyFrame is only logged; only the config flag is written into the packet header.
     */
    fun sendVideoPacket(data: ByteArray, len: Int, pts: Long, isKeyFrame: Boolean, isConfigFrame: Boolean) {
        Logger2.logDebug(TAG, "send sendVideoBuffer isKeyFrame=$isKeyFrame isConfigFrame=$isConfigFrame")
        videoSender?.sendData(data, len, pts, isConfigFrame)
    }
}
