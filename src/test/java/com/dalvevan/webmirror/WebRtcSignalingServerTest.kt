package com.dalvevan.webmirror

import android.app.Application
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.webrtc.IceCandidate
import remote.common.utils.DeviceUtils
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import testing.until

/** The receiver page's side of the signalling protocol, spoken by a plain WebSocket client. */
@RunWith(RobolectricTestRunner::class)
class WebRtcSignalingServerTest {

    private val stats = LinkedBlockingQueue<JSONObject>()
    private val disconnected = CountDownLatch(1)
    private val port = DeviceUtils.findAvailablePort(8180)
    private val server = WebRtcSignalingServer(port, { null }, { disconnected.countDown() }, { stats.add(it) })
    private val clients = mutableListOf<Receiver>()

    private inner class Receiver : WebSocketClient(URI("ws://127.0.0.1:$port/")) {
        val messages = LinkedBlockingQueue<String>()
        val closed = CountDownLatch(1)
        override fun onOpen(handshakedata: ServerHandshake?) = Unit
        override fun onMessage(message: String) { messages.add(message) }
        override fun onClose(code: Int, reason: String?, remote: Boolean) = closed.countDown()
        override fun onError(ex: Exception?) = Unit
    }

    private fun connect(): Receiver {
        val client = Receiver()
        clients += client
        client.connect()
        until("the receiver connected") { client.isOpen }
        return client
    }

    private fun startServer() {
        server.isReuseAddr = true
        server.start()
        until("the signalling server") { try { java.net.Socket("127.0.0.1", port).close(); true } catch (e: Exception) { false } }
    }

    @After
    fun tearDown() {
        clients.forEach { it.closeBlocking() }
        server.stop(1000)
    }

    @Test
    fun receiverMessagesAndCandidatesFollowTheProtocol() {
        startServer()
        val receiver = connect()

        // An offer before the peer connection exists is held back without answering or failing.
        receiver.send(JSONObject().put("type", "offer").put("sdp", "v=0").toString())
        receiver.send(JSONObject().put("type", "candidate").put("id", "0").put("label", 0).put("candidate", "c").toString())
        receiver.send("not json")
        receiver.send(JSONObject().put("type", "receiver-stats").put("fps", 30).toString())
        until("the receiver's stats") { stats.isNotEmpty() }
        assertEquals(30, stats.poll()?.getInt("fps"))
        assertEquals(null, receiver.messages.poll(100, TimeUnit.MILLISECONDS))

        server.sendIceCandidate(IceCandidate("video", 1, "candidate:1 1 udp 1 10.0.0.2 5000 typ host"))
        until("the candidate") { receiver.messages.isNotEmpty() }
        val candidate = JSONObject(receiver.messages.poll()!!)
        assertEquals("candidate", candidate.getString("type"))
        assertEquals("video", candidate.getString("id"))
        assertEquals(1, candidate.getInt("label"))
        assertEquals("candidate:1 1 udp 1 10.0.0.2 5000 typ host", candidate.getString("candidate"))
    }

    @Test
    fun aNewReceiverReplacesTheOldOneAndItsCloseEndsTheSession() {
        startServer()
        val first = connect()
        val second = connect()
        until("the first receiver is dropped") { first.closed.count == 0L }
        // Closing the replaced receiver does not count as the session's receiver leaving.
        assertEquals(1L, disconnected.count)

        second.closeBlocking()
        until("the session's end") { disconnected.count == 0L }
    }
}
