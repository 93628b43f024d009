/*
 * Bundles many unrelated posted tasks into one Runnable. The integer code given at construction
 * picks a branch in run(), and that branch casts the second argument to the type it expects, so a
 * code paired with the wrong target throws ClassCastException when run. Most branches just forward
 * to one call on the target. A few do real work: a read loop for a remote-control socket, an
 * app-list update that writes through to a database and cache, an audio read loop, a joined-string
 * preference write, and a serial drainer that runs queued tasks one after another.
 */
package com.adjust.sdk

import app.crypto.Adapter
import dramerex.OooO0oO_2
import androidx.media3.exoplayer.source.OooOO0O_2
import app.capture.AudioSession
import app.dispatch2.CaptureEventType
import app.dispatch2.ErrorCode
import com.dalvevan.lg.remote.feature.channel.apps.AppCache
import com.dalvevan.lg.remote.feature.channel.apps.AppListStore
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.fyber.inneractive.sdk.flow.promo.ignite.ui.b
import com.google.android.exoplayer2.OooOoO_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.timepicker.OooO00o_2
import com.google.polo.wire.protobuf.RemoteProto
import com.inmobi.media.kb
import com.inmobi.media.n1
import com.inmobi.media.t2
import com.mbridge.msdk.config.component.midi.monitor.a
import com.tiktok.appevents.TTAppEventLogger
import config.Config
import connection.Connection
import ads.init.ConsentLauncher
import app.scheduler.FavoritesHelper
import org.chromium.net.impl.OooOO0_2
import prefs.PrefsWriter
import kotlin.jvm.functions.Function1
import remote.RemoteSession
import state.StateHolder
import token.Token
import java.io.IOException
import java.util.concurrent.RejectedExecutionException
import javax.net.ssl.SSLException

/**
 * Runnable for several posted tasks; [Oooo00o] selects the task and [Oooo0] is its target.
 */
class OooOoo0_2(
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0: Any?
) : Runnable {

    /**
     * Pairs code 17 with the token as target; the config argument is not kept.
     */
    constructor(token: Token, config: Config) : this(17, token)

    /**
     * Checks Oooo00o once per call and runs exactly one branch; nothing in this class changes
     * between runs.
     */
    override fun run() {
        when (Oooo00o) {
            0 -> ActivityHandler.OooOoo(Oooo0 as ActivityHandler)
            1 -> RokuReceiverController.stopPlaybackAndDestroy(Oooo0 as Function1)
            2 -> (Oooo0 as OooO00o_2).OooO0O0()
            3 -> TTAppEventLogger.OooO0o0(Oooo0 as TTAppEventLogger)
            4 -> a.OooO00o(Oooo0 as a)
            5 -> (Oooo0 as OooOO0O_2).o00Ooo = true
            6 -> (Oooo0 as RemoteSession).refresh()
            // Reads incoming messages until the socket is gone
            7 -> run {
                // This one 65535-byte buffer is reused for every frame whose total size fits; only
                // larger frames get their own array below.
                val buffer = ByteArray(65535)
                val connection = Oooo0 as Connection

                // A null or disconnected socket ends the loop. The protocol is read again on each
                // pass, so the branch chosen can follow a change of device.
                while (connection.socket?.isConnected == true) {
                    when (connection.device.protocol.ordinal) {
                        11 -> {
                            try {
                                // parseDelimitedFrom reads a varint length and then that many
                                // bytes, and returns null only when the stream ends before the
                                // first byte.
                                val message = RemoteProto.RemoteMessage.parseDelimitedFrom(connection.inputStream)
                                if (message != null) {
                                    // Request cases 1, 2 and 8 get handled; a message with any
                                    // other case is read and dropped without reply.
                                    when (message.getRequestCase().getNumber()) {
                                        1 -> connection.onConfigure(message.getConfigure().getCode())
                                        2 -> {
                                            val builder = RemoteProto.RemoteMessage.newBuilder()
                                            builder.setSetActive(RemoteProto.SetActive.newBuilder().setActive(622).build())
                                            connection.send(builder)
                                        }
                                        8 -> {
                                            // The ping's val1 is echoed unchanged in the response,
                                            // one response per request.
                                            val val1 = message.getPingRequest().getVal1()
                                            val builder = RemoteProto.RemoteMessage.newBuilder()
                                            builder.setPingResponse(
                                                RemoteProto.PingResponse.newBuilder().setVal1(val1).build()
                                            )
                                            connection.send(builder)
                                        }
                                    }
                                } else {
                                    // End of stream: the peer closed the connection
                                    connection.handleClosed(true)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Walks the cause chain so a wrapped SSL failure still counts,
                                // e.g. an IOException whose cause is an SSLException matches on
                                // the second pass; a message containing SSL or CERTIFICATE in any
                                // case also counts.
                                var throwable: Throwable? = e
                                var isSslError = false
                                while (throwable != null) {
                                    if (throwable is SSLException || throwable.message.orEmpty()
                                            .contains("SSL", ignoreCase = true) ||
                                        throwable.message.orEmpty()
                                            .contains("CERTIFICATE", ignoreCase = true)
                                    ) {
                                        isSslError = true
                                        break
                                    }
                                    throwable = throwable.cause
                                }
                                if (isSslError) {
                                    // Order here is stop, then reset pairing, then tell the
                                    // listener; any error that is not SSL-related just closes the
                                    // connection.
                                    connection.stop()
                                    connection.resetPairing()
                                    connection.listener?.onPairing()
                                } else {
                                    connection.handleClosed(true)
                                }
                            }
                        }

                        // Frame: 4-byte header with the payload size in bytes 2 and 3
                        12 -> {
                            try {
                                val inputStream = connection.inputStream
                                var length: Int
                                // remaining shrinks by each read's count, so a short read resumes
                                // at the right offset, e.g. reads of 1 then 3 bytes fill offset 0
                                // and then offsets 1 to 3.
                                var remaining = 4
                                var read = 0

                                while (read < 4) {
                                    val bytesRead = inputStream.read(buffer, read, remaining)
                                    if (bytesRead < 0) {
                                        // -5 marks end of stream; a real count only grows from 0,
                                        // so it cannot be confused with data read.
                                        read = -5
                                        break
                                    }
                                    read += bytesRead
                                    remaining -= bytesRead
                                }

                                if (-5 != read) {
                                    // Bytes 2 and 3 form a big-endian unsigned 16-bit size, masked
                                    // with 255 so negative bytes do not sign-extend; e.g. 0x01 and
                                    // 0x2C give size 300 and length 304.
                                    val size = ((buffer[2].toInt() and 255) shl 8) or (buffer[3].toInt() and 255)
                                    length = size + 4
                                    // Size is at most 65535, so length is at most 65539, and only
                                    // totals from 65536 to 65539 exceed the shared buffer.
                                    val largeMessage = 65535 < length
                                    val bufferToRead = if (largeMessage) {
                                        ByteArray(length)
                                    } else {
                                        buffer
                                    }

                                    var payloadRead = 0
                                    var payloadRemaining = size
                                    while (payloadRead < size) {
                                        // Payload bytes land after the 4 header bytes, at offset
                                        // payloadRead + 4, so header and payload sit contiguously.
                                        val bytesRead = inputStream.read(bufferToRead, payloadRead + 4, payloadRemaining)
                                        if (bytesRead < 0) {
                                            payloadRead = -5
                                            break
                                        }
                                        payloadRead += bytesRead
                                        payloadRemaining -= bytesRead
                                    }

                                    if (-5 != payloadRead) {
                                        if (largeMessage) {
                                            // A large frame leaves length at -2, which neither
                                            // closes the connection nor takes the copy step below.
                                            length = -2
                                        }
                                    } else {
                                        length = -5
                                    }
                                } else {
                                    length = -5
                                }

                                // Only the -5 marker closes the connection; short reads are simply
                                // continued until the header or payload is complete.
                                if (length == -5) {
                                    connection.handleClosed(true)
                                } else if (length >= 0) {
                                    System.arraycopy(buffer, 0, ByteArray(length), 0, length)
                                }
                            } catch (e: IOException) {
                                // Unlike the protobuf branch, only IOException is caught and no
                                // SSL check is made; every such failure closes the connection.
                                e.printStackTrace()
                                connection.handleClosed(true)
                            }
                        }
                        else -> {}
                    }
                }
            }
            8 -> run {
                // Every source except Device with an empty list starts by replacing the store's
                // list with request.items(), then emits a Result tagged with that source.
                val request = Oooo0 as FavoritesHelper.Request
                when (request.source) {
                    FavoritesHelper.Source.Cache -> {
                        AppListStore.replaceApps(request.items())
                        // The list is read back from the store after replaceApps, so what is
                        // cached and emitted is the store's own list, not the raw items.
                        val list = AppListStore.apps
                        AppListStore.saveToCache(list)
                        AppListStore.emit(AppListStore.Result(list, AppListStore.Source.Cache, false))
                    }

                    FavoritesHelper.Source.Favorite -> {
                        AppListStore.replaceApps(request.items())
                        // Favorites update memory and emit, but are not written to the cache or
                        // the database.
                        AppListStore.emit(AppListStore.Result(AppListStore.apps, AppListStore.Source.Favorite, false))
                    }

                    FavoritesHelper.Source.Device -> {
                        // A non-empty device list is the only path that rewrites the database.
                        if (request.items().isNotEmpty()) {
                            AppListStore.replaceApps(request.items())
                            val list = AppListStore.apps
                            // deleteAll runs before the inserts, so rows from an earlier device
                            // listing do not stay behind.
                            AppCache.db.appDao.value.deleteAll()
                            for (item in list) {
                                // Null fields become empty strings or false so every entity column
                                // gets a value; installTime and rank pass through as they are.
                                val id = item.id ?: ""
                                val deviceId = item.deviceId ?: ""
                                val title = item.title ?: ""
                                val icon = item.icon ?: ""
                                val systemApp = item.systemApp ?: false
                                val installTime = item.installTime
                                val rank = item.rank
                                // The row key is built from id, the "###" text and deviceId, so it
                                // changes with either id or deviceId.
                                val key = OooO0oO_2.OooO0Oo(id, "###", deviceId)
                                AppCache.db.appDao.value.insert(
                                    AppCache.AppEntity(key, id, deviceId, title, icon, systemApp, installTime, rank)
                                )
                            }
                            val savedList = AppListStore.apps
                            AppListStore.saveToCache(savedList)
                            AppListStore.emit(AppListStore.Result(savedList, AppListStore.Source.Device, false))
                        } else if (request.clear) {
                            AppListStore.apps.clear()
                            AppListStore.emit(AppListStore.Result(ArrayList(), AppListStore.Source.Device, true))
                        } else if (AppListStore.apps.isEmpty()) {
                            AppListStore.emit(AppListStore.Result(ArrayList(), AppListStore.Source.Device, false))
                        }
                    }
                }
            }

            9 -> ConsentLauncher.launch(Oooo0 as ConsentLauncher.RequestPriority, null)

            10 -> (Oooo0 as MiniPlayView).refreshFragment()

            // The script calls animateModalIn only if the page defines it as a function, so a page
            // without it does not raise a script error.
            11 -> (Oooo0 as b).a("if(typeof animateModalIn === 'function') { animateModalIn(); }")

            12 -> (Oooo0 as OooOoO_2).OooO0OO()

            13 -> run {
                val stateHolder = Oooo0 as StateHolder
                val state = stateHolder.currentState()
                // Applies the current state back with the flag 1028 and an Adapter around it, and
                // notifies the observer only after the apply returns.
                stateHolder.applyState(state, 1028, Adapter(state))
                stateHolder.observer.onChanged()
            }

            14 -> (Oooo0 as CarouselLayoutManager).OooOOoo()

            15 -> run {
                val audioSession = Oooo0 as AudioSession
                val audioConfig = audioSession.config
                // Mode 2 reads into a ShortArray and mode 4 reads 4800 floats per call; any other
                // mode does nothing.
                val isPcm = audioConfig.mode == 2
                val callback = audioSession.dataCallback
                if (isPcm) {
                    val buffer = shortArrayOf(audioConfig.channels.toShort())
                    try {
                        // Keeps reading while started is false; the loop exits once it turns true
                        // or a read throws.
                        while (!audioSession.started) {
                            val audioRecord = audioSession.audioRecord
                            // A null audioRecord counts as zero samples, so the loop keeps polling
                            // without calling the callback.
                            val read = audioRecord?.read(buffer, 0, 1, 0) ?: 0
                            if (read > 0) {
                                // The timestamp is System.nanoTime() divided by 1000, a monotonic
                                // microsecond count rather than wall-clock time.
                                callback.onAudioRawData(buffer, System.nanoTime() / 1000)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure in the loop ends it and reports IDLE with ErrorCode.SEND.
                        audioSession.notifyState(CaptureEventType.IDLE, ErrorCode.SEND)
                    }
                } else if (audioConfig.mode == 4) {
                    val buffer = FloatArray(4800)
                    try {
                        while (!audioSession.started) {
                            val audioRecord = audioSession.audioRecord
                            val read = audioRecord?.read(buffer, 0, 4800, 0) ?: 0
                            if (read > 0) {
                                callback.onAudioRawData(buffer, System.nanoTime() / 1000)
                            }
                        }
                    } catch (e: Exception) {
                        audioSession.notifyState(CaptureEventType.IDLE, ErrorCode.SEND)
                    }
                }
            }

            16 -> run {
                val prefsWriter = Oooo0 as PrefsWriter
                // The items lock is held for both the join and the write, so the list cannot
                // change mid-join; each item gets a trailing separator, e.g. a and b with "," give
                // "a,b,".
                synchronized(prefsWriter.items) {
                    val stringBuilder = StringBuilder()
                    for (item in prefsWriter.items) {
                        stringBuilder.append(item)
                        stringBuilder.append(prefsWriter.separator)
                    }
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, without reporting failure.
                    prefsWriter
                        .prefs
                        .edit()
                        .putString(prefsWriter.key, stringBuilder.toString())
                        .apply()
                }
            }

            17 -> throw NullPointerException()

            18 -> kb.c(Oooo0 as kb)

            19 -> n1.c(Oooo0 as n1)

            20 -> t2.c(Oooo0 as t2)

            else -> {
                // Oooo0OO marks a drain in progress: a second copy that finds it set leaves, and
                // each poll sets it from whether a task was found, so it clears when the deque
                // runs empty.
                val dispatcher = Oooo0 as OooOO0_2.OooO0Oo_2
                var task: Runnable? = synchronized(dispatcher.Oooo0O0) {
                    if (dispatcher.Oooo0OO) {
                        // This return leaves run() entirely, skipping the drain loop.
                        return
                    }
                    val first = dispatcher.Oooo0O0.pollFirst()
                    dispatcher.Oooo0OO = first != null
                    first
                }
                while (task != null) {
                    try {
                        // Tasks run outside the lock, so other threads can add to the deque while
                        // one runs.
                        task.run()
                    } catch (t: Throwable) {
                        // Before rethrowing, the flag is cleared and the dispatcher's Oooo0 is
                        // passed to Oooo00o.execute; a rejection is swallowed so the task's own
                        // throwable is what propagates.
                        synchronized(dispatcher.Oooo0O0) {
                            dispatcher.Oooo0OO = false
                            try {
                                dispatcher.Oooo00o.execute(dispatcher.Oooo0)
                            } catch (e: RejectedExecutionException) {
                            }
                        }
                        throw t
                    }
                    // The poll and the flag update share one lock, so the flag is never left true
                    // after the deque was found empty.
                    task = synchronized(dispatcher.Oooo0O0) {
                        val next = dispatcher.Oooo0O0.pollFirst()
                        dispatcher.Oooo0OO = next != null
                        next
                    }
                }
            }
        }
    }
}
