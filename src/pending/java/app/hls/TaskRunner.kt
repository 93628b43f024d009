/*
 * Runs one of several unrelated actions, chosen by the integer kind, casting payload to the type
 * that kind expects. A payload of the wrong type throws ClassCastException inside run. Kind 0
 * repeats the fetch-write-post sequence of M3u8Downloader.downloadOnce, using that downloader's
 * openConnection, writeIndex, callback and castUrl. Kind 4 opens a TLS session for a
 * TvRemoteClient and falls back to pairing or disconnecting on failure. Kind 5 starts a channel
 * list fetch guarded by a timeout. Most other kinds call a single method on the payload, and any
 * kind outside 0 to 19 treats payload as a Context.
 */
package app.hls

import android.content.Context
import android.os.Trace
import android.util.Log
import androidx.compose.ui.layout.OooOOOO_2
import app.actions.ActionGroup
import app.androidtv.TvRemoteClient
import app.channel.apps.ChannelListLoader
import app.connect.device.DeviceBrand
import app.device.DeviceEvent
import app.devices.DeviceSelectionFragment
import app.dropdown.ProfileListenerRegistry
import app.jobs.ScheduledJob
import app.remote.ui.TaskDispatcher
import app.tasks.ConnectionManager
import app.work.WorkQueue
import brand.profile.BrandProfileRegistry
import brand.profile.ChannelSupport
import com.inmobi.media.C0
import com.inmobi.media.t2
import com.mbridge.msdk.config.component.midi.monitor.a
import com.vungle.ads.internal.executor.j
import com.vungle.ads.internal.omsdk.c
import com.vungle.ads.internal.presenter.r
import com.vungle.ads.internal.ui.view.g
import device.model.DeviceItem
import java.io.IOException
import java.net.HttpURLConnection
import java.security.GeneralSecurityException
import javax.net.ssl.SSLException
import org.webrtc.EglBase10Impl
import org.webrtc.EglThread
import remote.command.buffer.SharedBuffer
import remote.market.google.InstallReferrerUploader

class TaskRunner(
    val kind: Int,
    val payload: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The cast also smart-casts payload, so the following lines can use M3u8Downloader
                // members directly.
                payload as M3u8Downloader
                val m3u8Url = payload.url
                var connection: HttpURLConnection? = null
                var loaded = false
                try {
                    connection = payload.openConnection(m3u8Url)
                    // 200 is the same value as HTTP_OK in downloadOnce.
                    if (connection != null && connection.responseCode == 200) {
                        val inputStream = connection.inputStream
                        payload.writeIndex(inputStream, m3u8Url)
                        loaded = true
                    }
                } catch (e: Exception) {
                    Log.e("M3U8VodLooper", "downloadM3U8File failed!!", e)
                } finally {
                    // a failing close does not skip the disconnect
                    try {
                        connection?.inputStream?.close()
                    } catch (ignored: Exception) {
                    }
                    connection?.disconnect()
                }
                if (!loaded) return
                val cast = payload.callback
                cast?.postLocalLoad(payload.castUrl)
            }

            1 -> {
                payload as OooOOOO_2
                // endSection sits in finally so the trace section is closed even if payload
                // throws, keeping begin and end paired on this thread.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    payload()
                } finally {
                    Trace.endSection()
                }
            }

            2 -> {
                payload as ActionGroup.Action
                payload.invoke()
            }

            3 -> {
                payload as Function0<*>
                payload()
            }

            4 -> {
                payload as TvRemoteClient
                try {
                    val sslSocket = payload.createSslSocket()
                    payload.socket = sslSocket
                    // If createSslSocket returns null, the socket and both streams are set to
                    // null, yet connectTask's thread is still started.
                    payload.inputStream = sslSocket?.inputStream
                    payload.outputStream = sslSocket?.outputStream
                    val thread = Thread(payload.connectTask)
                    payload.thread = thread
                    thread.start()

                    // Only ANDROID_TV devices send the initial packet; other brands go straight to
                    // onConnected.
                    if (payload.deviceInfo.universalDevice == DeviceBrand.ANDROID_TV) {
                        // forces creation of the lazily held packet builder
                        payload.keyHandlerThread.value
                        val cacheId = payload.loadOrCreateCacheId()
                        val lock = SharedBuffer.lock
                        // If this thread already holds the lock, it releases one hold and throws.
                        // That RuntimeException is neither SSL, GeneralSecurity nor IO, so the
                        // outer handler prints it and calls disconnect(true).
                        if (lock.isHeldByCurrentThread) {
                            lock.unlock()
                            throw RuntimeException("Thread ${Thread.currentThread()} already building packet")
                        }
                        lock.lock()
                        val bb = SharedBuffer.buffer
                        // clear resets position and limit, so the packet is built from index 0 of
                        // the shared buffer.
                        bb.clear()
                        bb.put(1.toByte())
                        bb.put(0.toByte())
                        bb.putShort(0.toShort())
                        bb.putInt(1)
                        bb.putInt(1)
                        bb.put(32.toByte())
                        bb.put(3.toByte())
                        bb.put(0.toByte())
                        bb.put(0.toByte())
                        // toByteArray encodes as UTF-8. The byte count is written as a 4-byte int
                        // before the bytes, so a 36-character ASCII id yields the int 36 followed
                        // by 36 bytes.
                        val cacheBytes = cacheId.toByteArray()
                        bb.put(0.toByte())
                        bb.putInt(cacheBytes.size)
                        bb.put(cacheBytes)
                        val packet = SharedBuffer.PacketReader.takePacket()
                        try {
                            payload.outputStream?.write(packet)
                            payload.outputStream?.flush()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Rethrowing hands the write failure to the outer handler. As an
                            // IOException, it leads to disconnect(true) unless its message starts
                            // with "SSL handshake".
                            throw e
                        }
                    }

                    // Reached only when socket setup, the thread start and any packet write all
                    // succeeded.
                    payload.remoteController?.onConnected()
                } catch (e: Exception) {
                    // SSLException is tested before IOException, so TLS failures start pairing.
                    // Other IOExceptions start pairing only when their message starts with "SSL
                    // handshake", checked case-sensitively; otherwise the client disconnects.
                    when (e) {
                        is SSLException, is GeneralSecurityException -> {
                            payload.startPairing()
                        }

                        is IOException -> {
                            val msg = e.message
                            if (msg != null && msg.startsWith("SSL handshake", false)) {
                                payload.startPairing()
                            } else {
                                payload.disconnect(true)
                            }
                        }

                        else -> {
                            e.printStackTrace()
                            payload.disconnect(true)
                        }
                    }
                }
            }

            5 -> {
                // prepare runs before the payload cast, so it runs even when the cast then fails.
                ChannelListLoader.prepare()
                val device = payload as DeviceItem
                val profile = BrandProfileRegistry.getProfileForDevice(device)
                // A device with no profile is marked unavailable with true, while a profile whose
                // channels are UNSUPPORTED is marked with false.
                if (profile == null) {
                    ChannelListLoader.markUnavailable(true)
                } else {
                    val blocked =
                        profile.channelSupport == ChannelSupport.UNSUPPORTED
                    if (blocked) {
                        ChannelListLoader.markUnavailable(false)
                    } else {
                        // The list is cleared, loading is set, and the 20 s timeout is scheduled
                        // before FETCH_CHANNEL is sent, so the timeout covers the whole request.
                        ChannelListLoader.channelList.setValue(null)
                        ChannelListLoader.loading.updateState(null, true)
                        ChannelListLoader.handler.postDelayed(ChannelListLoader.timeoutTask, 20000L)
                        ConnectionManager.sendRemoteAction(
                            device.universalDevice,
                            DeviceEvent.CommandType.FETCH_CHANNEL,
                            true
                        )
                    }
                }
            }

            6 -> {
                payload as TaskDispatcher
                payload()
            }

            7 -> {
                payload as DeviceSelectionFragment
                // pendingRunnable is cleared even when the fragment is no longer added. The toast
                // is shown only while it is attached.
                payload.pendingRunnable = null
                if (payload.isAdded) {
                    payload.showErrorToast()
                }
            }

            8 -> {
                payload as WorkQueue.Job
                payload.execute()
            }

            9 -> {
                payload as ProfileListenerRegistry
                val popupShowing = payload.autoCompleteView.isPopupShowing()
                payload.onPopupShowingChanged(popupShowing)
                // lastPopupShowing is updated after the callback, so during onPopupShowingChanged
                // it still holds the previous state.
                payload.lastPopupShowing = popupShowing
            }

            10 -> {
                payload as ScheduledJob
                payload.perform()
            }

            11 -> {
                // Kinds 11 through 19 each call a function on the payload's own class, passing the
                // cast payload as the only argument.
                C0.a(payload as C0)
            }

            12 -> {
                t2.a(payload as t2)
            }

            13 -> {
                a.OooO00o(payload as a)
            }

            14 -> {
                j.b(payload as j)
            }

            15 -> {
                r.c(payload as r)
            }

            16 -> {
                g.a(payload as g)
            }

            17 -> {
                c.a(payload as c)
            }

            18 -> {
                EglBase10Impl.EglConnection.OooO0O0(payload as EglBase10Impl.EglConnection)
            }

            19 -> {
                EglThread.OooO0O0(payload as EglThread)
            }

            else -> {
                // Any kind not matched above, including negative values, casts payload to Context.
                InstallReferrerUploader.uploadIfNotSent(payload as Context)
            }
        }
    }
}
