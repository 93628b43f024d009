/*
 * Parses each text frame from the receiver's WebSocket as a ListenBean and passes its state on to
 * FireReceiverController. Most states go to notifyCastStatus unchanged; PROGRESS is turned into
 * notifyCastProgress with a position and duration read from the bean's data map. Frames that fail
 * to parse, or carry no state, are ignored. On close or failure, the controller's
 * listenStateWebSocket reference is cleared.
 */
package com.dalvevan.lg.remote.receiver.fire

import com.dalvevan.lg.remote.receiver.fire.cast.ListenBean
import com.dalvevan.lg.remote.receiver.fire.cast.PlayerState
import com.google.gson.reflect.TypeToken
import app.ui4.GsonHolder as JsonHolder
import app.ui4.Logger2
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * WebSocket listener for receiver-reported cast playback state. Forwards state and progress
 * to [FireReceiverController].
 */
class CastListenWebSocketListener : WebSocketListener() {

    override fun onMessage(webSocket: WebSocket, text: String) {
        //receive cast data
        val listenBean = try {
            // The TypeToken gives Gson the full target type for the parse.
            JsonHolder.gson.fromJson<ListenBean>(text, object : TypeToken<ListenBean>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse error yields null, which falls into the empty null branch, so no
            // notification is sent.
            null
        }
        when (listenBean?.state) {
            PlayerState.IDLE -> {
                FireReceiverController.notifyCastStatus(PlayerState.IDLE)
            }

            PlayerState.BUFFERING -> {
                FireReceiverController.notifyCastStatus(PlayerState.BUFFERING)
            }

            PlayerState.PLAYING -> {
                FireReceiverController.notifyCastStatus(PlayerState.PLAYING)
            }

            PlayerState.PAUSE -> {
                FireReceiverController.notifyCastStatus(PlayerState.PAUSE)
            }

            PlayerState.PROGRESS -> {
                // The non-null assertion holds because a non-null state implies a non-null bean. A
                // missing key counts as "0": data {"position":"1500"} with no duration gives
                // notifyCastProgress(1500, 0).
                val position = (listenBean!!.data["position"] ?: "0").toLong()
                val duration = (listenBean.data["duration"] ?: "0").toLong()
                FireReceiverController.notifyCastProgress(position, duration)
            }

            PlayerState.STOP_IMAGE -> {
                FireReceiverController.notifyCastStatus(PlayerState.STOP_IMAGE)
            }

            PlayerState.STOP_VIDEO -> {
                FireReceiverController.notifyCastStatus(PlayerState.STOP_VIDEO)
            }

            PlayerState.STOP_AUDIO -> {
                FireReceiverController.notifyCastStatus(PlayerState.STOP_AUDIO)
            }

            PlayerState.ERROR -> {
                FireReceiverController.notifyCastStatus(PlayerState.ERROR)
            }

            // Reached when the bean failed to parse or its state is null; nothing is forwarded.
            null -> {

            }
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Drops the controller's reference, so it no longer points at a closed socket.
        FireReceiverController.listenStateWebSocket = null
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        FireReceiverController.listenStateWebSocket = null
        // A failure clears the same reference as a close and also logs the error message.
        Logger2.logWithThrowable("FireReceiverController", "cast listen onFailure ${t.message}", null)
    }


}
