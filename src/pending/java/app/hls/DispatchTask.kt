/*
 * Runs one of several unrelated deferred actions chosen by kind, casting payload to the type that
 * branch needs, so a payload of the wrong type fails with ClassCastException. Kind 0 repeats the
 * steps of M3u8LiveLooper.refreshOnce and reschedules itself as a new DispatchTask(0, owner) on
 * the looper's handler, so it can drive the same refresh cycle. Most other kinds forward payload
 * to a single static call, and any kind outside 0 to 9 closes and clears a channel.
 */
package app.hls

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.OooOOo0_2
import app.autoconnect.AutoConnectManager
import app.cast.devices.ConnectedDeviceHolder
import app.fade.FadeViewHolder
import app.tasks.ConnectionManager
import com.adjust.sdk.ActivityHandler
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.dalvevan.webmirror.WebMirrorManager
import com.inmobi.media.t2
import com.inmobi.media.ub
import com.vungle.ads.internal.executor.j
import device.model.ConnectionEvent
import device.model.DeviceItem
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.channels.Channel
import org.chromium.net.impl.OooO_2
import dramerex.p32

class DispatchTask(
    val kind: Int,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val owner = payload as M3u8LiveLooper
                val masterUrl = owner.castUrl
                var connection: HttpURLConnection? = null
                try {
                    // This reads and writes the same notified, running and handler fields as
                    // refreshOnce, so stop() ends this cycle too and postLocalLoad is not repeated
                    // by it.
                    connection = owner.openConnection2(masterUrl)
                    if (connection != null && connection.responseCode == HttpURLConnection.HTTP_OK) {
                        owner.writeRewrittenPlaylist(connection.inputStream, masterUrl)
                    }
                } catch (e: Exception) {
                    Log.e("M3U8LiveLooperRemoteTs", "downloadM3U8File failed!!", e)
                } finally {
                    if (connection != null) {
                        try {
                            connection.inputStream?.close()
                            connection.disconnect()
                        } catch (e: Exception) {
                        }
                    }
                }
                if (!owner.notified) {
                    owner.notified = true
                    owner.callback?.postLocalLoad(owner.proxyUrl)
                }
                if (owner.running) {
                    owner.handler.postDelayed(DispatchTask(0, owner), 1_000L)
                }
            }

            1 -> {
                val container = payload as p32
                // Everything below runs under the container's monitor, and nothing is done once
                // container.d reads true.
                synchronized(container) {
                    if (!container.d.get()) {
                        val adView = container.b
                        if (adView != null) {
                            val viewContext = adView.context
                            if (viewContext != null) {
                                if (container.e == null) {
                                    // The view is created only once and then reused: full width,
                                    // zero height, stored in container.e.
                                    val v = View(viewContext)
                                    v.layoutParams = FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        0
                                    )
                                    container.e = v
                                }
                                val current = container.e
                                // The parent check keeps the same view from being added to
                                // container.b a second time when the task runs again.
                                if (adView != current?.parent) {
                                    adView.addView(current)
                                }
                            }
                        }
                    }
                }
            }

            2 -> ActivityHandler.Oooo(payload as ActivityHandler)
            3 -> RokuReceiverController.startPlayStateReader(payload as String)
            4 -> WebMirrorManager.requestOverlayPermission(payload as OooOOo0_2)
            5 -> {
                val holder = payload as FadeViewHolder
                // The animator starts at once, and scheduleFade is given a 2000 ms delay together
                // with the holder's own listener.
                holder.fadeAnimator.start()
                holder.scheduleFade(2_000L, holder.fadeListener)
            }

            6 -> {
                // Auto-connect is attempted only while the manager is started, no stop is pending
                // and no device is connected.
                if (AutoConnectManager.started && !AutoConnectManager.pendingStop &&
                    !ConnectedDeviceHolder.isConnected()
                ) {
                    val device = payload as DeviceItem
                    if (device.status == ConnectionEvent.ConnectionState.DISCONNECTED) {
                        // pendingStop is set before connecting, so any later kind-6 task fails the
                        // check above and does not start a second connection.
                        AutoConnectManager.pendingStop = true
                        ConnectionManager.connect(device)
                    }
                }
            }

            7 -> t2.f(payload as t2)
            8 -> ub.a(payload as ub)
            9 -> j.c(payload as j)
            else -> {
                val call = payload as OooO_2
                val channel = call.OooOOO
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // Clearing the field after closing makes a repeated run do nothing, since the
                    // null check above then skips it.
                    call.OooOOO = null
                }
            }
        }
    }
}
