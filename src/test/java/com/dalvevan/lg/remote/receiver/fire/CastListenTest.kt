package com.dalvevan.lg.remote.receiver.fire

import com.dalvevan.lg.remote.receiver.fire.cast.CastStatusListener
import com.dalvevan.lg.remote.receiver.fire.cast.PlayerState
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Fire TV receiver's cast-state socket: each message is a ListenBean (a player state, its data
 * as strings, a message); the state goes to the cast status listeners, PROGRESS carries the
 * position and duration.
 */
@RunWith(RobolectricTestRunner::class)
class CastListenTest {
    private val states = ArrayList<PlayerState>()
    private val progress = ArrayList<Pair<Long, Long>>()
    private val listener = object : CastStatusListener {
        override fun onStatusChange(state: PlayerState) { states += state }
        override fun onProgress(position: Long, duration: Long) { progress += position to duration }
    }
    private val socket = object : WebSocket {
        override fun request() = Request.Builder().url("http://127.0.0.1/").build()
        override fun queueSize() = 0L
        override fun send(text: String) = false
        override fun send(bytes: ByteString) = false
        override fun close(code: Int, reason: String?) = true
        override fun cancel() = Unit
    }

    @After
    fun tearDown() = FireReceiverController.removeCastStatusListener(listener)

    @Test
    fun receiverStatesReachTheListenersAndAFailureDropsTheSocket() {
        FireReceiverController.addCastStatusListener(listener)
        val listen = CastListenWebSocketListener()
        listen.onMessage(socket, """{"state":"PLAYING","data":{},"message":""}""")
        // A missing duration counts as 0.
        listen.onMessage(socket, """{"state":"PROGRESS","data":{"position":"1500"},"message":""}""")
        // Not a ListenBean: ignored.
        listen.onMessage(socket, "not json")
        listen.onMessage(socket, """{"state":"STOP_VIDEO","data":{},"message":""}""")
        assertEquals(listOf(PlayerState.PLAYING, PlayerState.STOP_VIDEO), states)
        assertEquals(listOf(1500L to 0L), progress)

        FireReceiverController.listenStateWebSocket = socket
        listen.onFailure(socket, java.io.IOException("reset"), null)
        assertNull("the next cast start opens a new socket", FireReceiverController.listenStateWebSocket)
    }
}
