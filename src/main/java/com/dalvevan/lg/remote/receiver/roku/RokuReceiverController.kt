/*
 * Drives a Roku receiver channel over Connect SDK and raw TCP. Before a cast it opens the channel
 * through ChannelControl; if that fails it can show an install dialog, launch the app store and
 * poll until the channel opens. A cast opens a socket to the cast port, where a writer thread
 * drains a command queue and a reader thread splits delimited JSON replies, completing callbacks
 * stored by reqID in a shared map. After a successful non-photo cast, and while a listener is set,
 * a second socket on the playback port streams play state to that listener on the main looper. All
 * state lives in the singleton's fields, shared by the main thread and the pool threads, and
 * destroy resets it.
 */
package com.dalvevan.lg.remote.receiver.roku

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import remote.common.ui.LifecycleManager as Base
import com.connectsdk.core.ChannelInfo
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.DialogReceiverInstallTipsBinding
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.RokuService
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import app.control.BrandDevice
import device.model.DeviceItem as DiscoveredDevice
import app.ui4.Logger2
import okhttp3.internal.closeQuietly
import org.json.JSONObject
import remote.common.tester.EventTester
import remote.market.analytics.AnalyticsManager
import java.io.IOException
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

/**
 * Fields are plain vars read and written from both the main thread and pool threads. Only
 * castCallbackMap is a concurrent type, and only connectReceiverBlocking is synchronized.
 */
object RokuReceiverController {

    private const val TAG = "RokuReceiverController"

    /**
     * Used both as the channel to open and as the app-store id passed to launchAppStore.
     */
    const val ROKU_RECEIVER_CHANNEL_ID = "854946"

    /**
     * Carries queued commands out and delimited JSON acks back.
     */
    private const val ROKU_RECEIVER_CAST_PORT = 9527

    /**
     * Separate connection that only streams play-state messages.
     */
    private const val ROKU_RECEIVER_PLAYBACK_PORT = 9525

    /**
     * Written as raw bytes with no delimiter appended, unlike commands sent through encodeCommand.
     */
    private const val ROKU_RECEIVER_PLAYBACK_SUBSCRIBE = "getPlaybackState"

    /**
     * Ends every outgoing command and separates incoming messages on both sockets.
     */
    private const val ROKU_RECEIVER_DELIMITER = "-_-"

    /** [SOCKET_CONNECT_TIMEOUT_MS] is 3 s; [SOCKET_CONNECT_RETRY_DELAY_MS] is 1 s. */
    private const val SOCKET_CONNECT_MAX_RETRIES = 15
    /**
     * With 15 attempts, one startConnectReceiver call can hold a pool thread for up to 15 × 3 s +
     * 14 × 1 s = 59 s before reporting false.
     */
    private const val SOCKET_CONNECT_TIMEOUT_MS = 3000
    private const val SOCKET_CONNECT_RETRY_DELAY_MS = 1000L
    /**
     * For STOP, the worst-case reconnect is 3 × 3 s + 2 × 1 s = 11 s, and the 5 s ack wait comes
     * on top of that.
     */
    private const val STOP_CONNECT_MAX_RETRIES = 3
    private const val STOP_ACK_TIMEOUT_MS = 5000L

    /**
     * Replaced on each successful connect and set to null by closeCastSocketQuietly.
     */
    private var castSocket: Socket? = null
    /**
     * Cleared by teardownCastSocket, so the next successful connect starts a fresh writer and
     * reader.
     */
    private var commandThreadsStarted = false
    /**
     * True only while install tips are showing after a failed channel open. castMedia then keeps
     * its own false result back, because the failure was already reported.
     */
    private var awaitingInstallRetry = false
    /**
     * The install poll keeps running only while this is non-null.
     */
    private var pendingAfterInstall: (() -> Unit)? = null
    /**
     * Read when the auto-install button is clicked, not when the dialog was built.
     */
    private var pendingInstallDevice: ConnectableDevice? = null
    private var pendingInstallTimeout: (() -> Unit)? = null
    /**
     * The single runnable that is scheduled at any time. Setting it to null is also how a callback
     * that is already in flight learns not to reschedule.
     */
    private var installPollRunnable: Runnable? = null

    /**
     * 90 attempts 2 s apart give about 180 s, plus the time each openChannel round trip takes.
     */
    private const val INSTALL_POLL_INTERVAL_MS = 2_000L
    private const val INSTALL_POLL_MAX_ATTEMPTS = 90

    /** Receiver IP of the last [connectAndCast]; used to reconnect the cast socket. */
    private var lastReceiverIpAddress: String? = null
    /**
     * Read only when the posted notification runs.
     */
    private var ecpStopListener: (() -> Unit)? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A cached pool, so the connect, writer, reader, play-state and stop tasks each get a thread
     * and never wait for one another's thread.
     */
    private val socketThreadPool by lazy { Executors.newCachedThreadPool() }
    /**
     * Unbounded, and it is not cleared by teardown or destroy. A command offered while no writer
     * runs waits for the next writer.
     */
    private val commandQueue by lazy { LinkedBlockingDeque<JSONObject>() }
    /**
     * Maps reqID to its pending callback. An entry is removed by an ack, a failed write or a STOP
     * timeout, and a removed callback cannot fire twice.
     */
    private val castCallbackMap = ConcurrentHashMap<String, (Boolean) -> Unit>()
    private var commandFuture: Future<*>? = null
    /**
     * sendStopAndAwaitAck checks isDone here to tell that the reader has ended, for example after
     * end of stream.
     */
    private var receiveStateFuture: Future<*>? = null

    /**
     * Also the keep-running condition of runPlayStateLoop.
     */
    private var playStateListener: ((PlayState) -> Unit)? = null

    /**
     * Held so stopPlayStateThread can close it and unblock a read in progress.
     */
    private var playStateSocket: Socket? = null

    private var playStateFuture: Future<*>? = null

    /** Set by [markChannelPreflightPassed]; read and cleared by [consumeChannelPreflightPassed]. */
    private var channelPreflightPassed = false

    /** Opens the receiver channel on the device. */
    private fun openReceiverChannel(
        device: ConnectableDevice,
        activity: FragmentActivity?,
        notifyOnFailure: Boolean,
        callback: (Boolean) -> Unit,
    ) {
        // Null when the device's service offers no ChannelControl.
        val channelControl = device.getCapability(ChannelControl::class.java)


        // Callers that show UI pass notifyOnFailure true. The install poll passes false, so
        // repeated failures do not reopen the dialog.
        if (channelControl == null) {
            Logger2.e(TAG, "openChannel: ChannelControl unavailable", null)
            if (notifyOnFailure) {
                notifyReceiverUnavailable(device, activity, callback)
            } else {
                dispatchOnMain(callback, false)
            }
            return
        }

        // The channel id and device uuid identify what to open. The other two arguments are fixed
        // values.
        channelControl.openChannel(
            ChannelInfo(
                device.uuid,
                ROKU_RECEIVER_CHANNEL_ID,
                "Roku Receiver",
                "",
            ),
            object : ResponseListener<Any> {
                // With notifyOnFailure true, the callback runs only after the tips attempt, inside
                // the posted block.
                override fun onError(error: ServiceCommandError) {
                    Logger2.e(TAG, "openChannel failed: $error", null)
                    if (notifyOnFailure) {
                        notifyReceiverUnavailable(device, activity, callback)
                    } else {
                        dispatchOnMain(callback, false)
                    }
                }

                // Any response counts as success; its content is not inspected.
                override fun onSuccess(response: Any?) {
                    Logger2.e(TAG, "openChannel success", null)
                    dispatchOnMain(callback, true)
                }
            },
        )
    }

    /** Reads play-state JSON messages pushed after getPlaybackState. */
    @Throws(IOException::class)
    private fun readPlayStateMessages(socket: Socket) {
        // Blocks in read until data, end of stream or socket close. stopPlayStateThread closes the
        // socket to break out.
        val inputStream = socket.getInputStream()
        val buffer = ByteArray(2048)
        var pending = ""
        while (!Thread.currentThread().isInterrupted) {
            val len = inputStream.read(buffer)
            // End of stream returns normally, and runPlayStateLoop then reconnects after its
            // pause.
            if (len < 0) break

            val chunk = pending + String(
                buffer,
                0,
                len,
                StandardCharsets.UTF_8,
            )
            // The last part is always an unfinished tail. For example, reading {"a":1}-_-{"b"
            // notifies {"a":1} and keeps {"b"; the next read :2}-_- forms {"b":2}-_-, which
            // notifies {"b":2} and leaves "".
            val parts = chunk.split(ROKU_RECEIVER_DELIMITER)
            pending = parts.last()
            parts.dropLast(1).forEach { part ->
                notifyPlayState(part)
            }
        }
    }

    /** Starts the command writer and response reader threads once per cast socket. */
    private fun ensureCommandThreadsStarted() {
        // Called from inside synchronized connectReceiverBlocking after castSocket is set, so the
        // new reader captures the new socket.
        if (commandThreadsStarted) return
        commandThreadsStarted = true
        startCastCommandThread()
        startReceiveStateThread()
    }

    private fun cancelInstallPoll() {
        // Removes only the scheduled run. A callback already in flight sees the null field and
        // does not repost.
        installPollRunnable?.let { mainHandler.removeCallbacks(it) }
        installPollRunnable = null
    }

    private fun closeCastSocketQuietly() {
        castSocket?.let { it.closeQuietly() }
        castSocket = null
    }

    /**
     * optString gives "" for a missing key, so a command without reqID yields null and has no
     * callback to fail.
     */
    private fun commandReqId(command: JSONObject?): String? =
        command?.optString("reqID")?.takeIf { it.isNotEmpty() }

    private fun connectAndCast(
        device: DiscoveredDevice,
        url: String,
        type: CastType,
        title: String,
        z: Boolean,
        callback: (Boolean) -> Unit,
    ) {
        // Null unless the discovered device wraps a BrandDevice.
        val connectableDevice = connectableDevice(device)
        if (connectableDevice == null) {
            dispatchOnMain(callback, false)
            return
        }

        val destDeviceIp = connectableDevice.ipAddress
        if (destDeviceIp == null) {
            dispatchOnMain(callback, false)
            return
        }
        Logger2.d(TAG, "connectAndCast type=$type url=$url ip=$destDeviceIp")
        // Remembered so resetConnectReceiver and sendStopAndAwaitAck can reconnect after the
        // socket is gone.
        lastReceiverIpAddress = destDeviceIp
        // Ends the previous cast's play-state stream before connecting for this one.
        stopPlayStateThread()
        // The connect runs on a pool thread, and this lambda runs there too, so startCast only
        // queues the command.
        startConnectReceiver(destDeviceIp) { connectReceiverState ->
            if (connectReceiverState) {
                startCast(url, type, title, z) { success ->
                    Logger2.d(TAG, "connectAndCast startCast success=$success")
                    // Photos never get a play-state stream. For other types the listener must
                    // already be set when the ack arrives.
                    if (success && type != CastType.Photo && playStateListener != null) {
                        startPlayStateThread(destDeviceIp)
                    }
                    dispatchOnMain(callback, success)
                }
            } else {
                Logger2.d(TAG, "connectAndCast socket connect failed")
                dispatchOnMain(callback, false)
            }
        }
    }

    /**
     * Blocking socket connect with retries.
     * Never call from the main thread.
     */
    @Synchronized
    private fun connectReceiverBlocking(destDeviceIp: String, maxRetries: Int): Boolean {
        // Synchronized on the object, so connects from a cast, a reset and a STOP never interleave
        // their teardown and connect steps.
        var retries = 0
        while (retries < maxRetries) {
            try {
                // Each attempt first cancels the old writer and reader and closes the old socket,
                // so a failed attempt leaves no cast socket behind.
                teardownCastSocket()
                val socket = Socket()
                val socketAddress = InetSocketAddress(
                    destDeviceIp,
                    ROKU_RECEIVER_CAST_PORT
                )
                socket.connect(socketAddress, SOCKET_CONNECT_TIMEOUT_MS)
                castSocket = socket
                // Starts new threads only here, after a successful connect.
                ensureCommandThreadsStarted()
                Logger2.d(
                    TAG,
                    "connectReceiverBlocking success attempt=${retries + 1}"
                )
                return true
            }catch (e: Exception) {
                Logger2.d(
                    TAG,
                    "connectReceiverBlocking attempt ${retries + 1} failed: ${e.message}"
                )
                // Sleeps only between attempts. With maxRetries 3 there are two 1 s pauses.
                retries++
                if (retries < maxRetries) Thread.sleep(SOCKET_CONNECT_RETRY_DELAY_MS)
            }
        }
        return false
    }

    fun destroy() {
        // Cancels the writer and reader and closes the cast socket. commandQueue keeps any
        // commands still queued.
        teardownCastSocket()
        stopPlayStateThread()
        setEcpStopListener(null)
        playStateListener = null
        // Pending cast callbacks are dropped without being invoked.
        castCallbackMap.clear()
        lastReceiverIpAddress = null
        // Also cancels the install poll and clears its callbacks and the awaiting flag.
        clearInstallRetryCallbacks()
        pendingInstallDevice = null
        channelPreflightPassed = false
    }

    fun dispatchOnMain(callback: (Boolean) -> Unit, success: Boolean) {
        // Never invokes the callback directly; it posts a runnable to the main looper and returns
        // at once.
        mainHandler.post(RokuCommandRunnable(callback, success, 1))
    }

    private fun encodeCommand(command: JSONObject): ByteArray {
        // For example, {"reqID":"1","command":"castImage"} becomes those characters followed by
        // -_-, encoded as UTF-8.
        return "${command}$ROKU_RECEIVER_DELIMITER".toByteArray(StandardCharsets.UTF_8)
    }

    fun ensureInstallTipsVisible(device: DiscoveredDevice, host: FragmentActivity) {
        // Does nothing for a device that does not wrap a BrandDevice, and ignores whether a dialog
        // was shown.
        val connectableDevice = connectableDevice(device)
        if (connectableDevice != null) {
            showInstallTips(connectableDevice, host)
        }
    }

    /**
     * {"reqID":"5","result":"ok"} counts as an ack. {"status":"error"}, or a reply with neither
     * key, does not.
     */
    private fun isCommandAck(response: JSONObject): Boolean =
        response.optString("result").equals("OK", ignoreCase = true) ||
            response.optString("status").equals("OK", ignoreCase = true)

    private fun notifyEcpStop() {
        // The listener is read when the post runs, so one cleared in between is not called.
        mainHandler.post { ecpStopListener?.invoke() }
    }

    private fun notifyPlayState(message: String) {
        // Skips the empty fragments that a trailing delimiter leaves behind.
        if (message.isBlank()) return
        try {
            val json = JSONObject(message)
            // A message that fromSocketJson turns into null is dropped quietly.
            val playState = PlayState.fromSocketJson(json) ?: return
            Logger2.d(TAG, "play state=${playState.state} pos=${playState.position} dur=${playState.duration}")
            // The listener field is read on the main thread at run time, not captured here.
            mainHandler.post { playStateListener?.invoke(playState) }
        } catch (e: Exception) {
            // Malformed JSON is logged and dropped, and the read loop goes on.
            Logger2.d(TAG, "invalid play state: $message error=${e.message}")
        }
    }

    private fun notifyReceiverUnavailable(
        device: ConnectableDevice,
        activity: FragmentActivity?,
        callback: (Boolean) -> Unit,
    ) {
        // Runs on the main looper, so the flag is set before the callback on the same thread.
        mainHandler.post {
            // The flag is set only when showInstallTips found a live activity and scheduled a
            // dialog.
            if (showInstallTips(device, activity)) {
                awaitingInstallRetry = true
            }
            // castMedia's lambda sees awaitingInstallRetry as true here and does not forward this
            // false.
            callback(false)
        }
    }

    fun preflightReceiverInstall(
        device: DiscoveredDevice,
        activity: FragmentActivity?,
        callback: (launched: Boolean) -> Unit,
    ) {
        Logger2.e(TAG, "preflightReceiverInstall ip=${device.ip}", null)
        // Runs the same channel check as a cast, including install tips on failure.
        checkReceiverState(device, activity, callback)
    }

    fun markChannelPreflightPassed() {
        channelPreflightPassed = true
    }

    /** Returns the preflight flag and clears it. */
    fun consumeChannelPreflightPassed(): Boolean {
        // Reading clears the flag, so one mark is consumed by exactly one call.
        val passed = channelPreflightPassed
        channelPreflightPassed = false
        return passed
    }

    /** On cast failure, reopen the control socket. */
    private fun resetConnectReceiver() {
        try {
            // Falls back to the old socket's peer address when no IP was remembered.
            val ip = lastReceiverIpAddress ?: castSocket?.inetAddress?.hostAddress
            // When called from the writer thread, the connect task's teardown cancels that same
            // writer, and a new writer starts after the connect succeeds.
            if (ip != null) startConnectReceiver(ip)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendCommand(command: JSONObject) {
        commandQueue.offer(command)
    }

    /**
     * Sends a STOP on the cast socket and waits for an OK ack before the caller tears down.
     * Reconnects via [connectReceiverBlocking] when the cast socket or its reader is gone.
     */
    private fun sendStopAndAwaitAck(): Boolean {
        // The same IP fallback as resetConnectReceiver.
        val ip = lastReceiverIpAddress
            ?: castSocket?.inetAddress?.hostAddress
        if (ip.isNullOrEmpty()) {
            Logger2.d(TAG, "sendStopAndAwaitAck: no receiver ip")
            return false
        }

        // Socket.isConnected stays true after the peer closes, so a finished reader is the signal
        // that this socket is dead.
        val needReconnect = castSocket?.isConnected != true || receiveStateFuture?.isDone == true
        if (needReconnect) {
            if (!connectReceiverBlocking(ip, STOP_CONNECT_MAX_RETRIES)) {
                Logger2.d(TAG, "sendStopAndAwaitAck: reconnect failed ip=$ip")
                return false
            }
        }

        val reqID = System.currentTimeMillis().toString()
        // The reader thread counts the latch down when it invokes the stored callback for this
        // reqID.
        val latch = CountDownLatch(1)
        var result = false
        // The callback writes result before countDown, and await gives the waiting thread a
        // consistent view of it.
        castCallbackMap[reqID] = { success ->
            result = success
            latch.countDown()
        }

        // The same shape as sendControl's STOP, but with no position field.
        val obj = JSONObject().apply {
            put("reqID", reqID)
            put("command", "playbackControl")
            put("control", ControlType.STOP.name.lowercase())
        }

        try {
            // Writes on the calling thread, bypassing commandQueue, so STOP does not wait behind
            // queued commands.
            castSocket?.takeIf { it.isConnected }?.apply {
                getOutputStream().apply {
                    write(encodeCommand(obj))
                    flush()
                }
                Logger2.d(TAG, "sendStopAndAwaitAck sent reqID=$reqID")
            } ?: run {
                castCallbackMap.remove(reqID)
                return false
            }

            // Waits at most 5 s for the reader to deliver the ack.
            if (!latch.await(STOP_ACK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                Logger2.d(TAG, "sendStopAndAwaitAck timeout reqID=$reqID")
                castCallbackMap.remove(reqID)
                return false
            }
            Logger2.d(TAG, "sendStopAndAwaitAck ack=$result reqID=$reqID")
            // False when a reply arrived but carried no OK result or status.
            return result
        } catch (e: Exception) {
            Logger2.d(TAG, "sendStopAndAwaitAck failed: ${e.message}")
            castCallbackMap.remove(reqID)
            return false
        }
    }

    private fun showInstallTips(
        rokuDevice: ConnectableDevice? = null,
        host: FragmentActivity? = null,
    ): Boolean {
        // Prefers the given host, then the current activity, skipping any that is finishing. With
        // neither, it returns false and shows nothing.
        val activity = host?.takeIf { !it.isFinishing }
            ?: (Base.getCurrentActivity() as? FragmentActivity)?.takeIf { !it.isFinishing }
            ?: return false
        // The last device shown in tips wins, because every dialog's auto-install click reads this
        // field.
        pendingInstallDevice = rokuDevice
        AnalyticsManager.logEvent("download_roku_receiver_display", null)
        EventTester.track(null, "download_roku_receiver_display")
        Logger2.d("statstics", "download_roku_receiver_display:null")
        // Launches the store page for the channel and polls for the install. When
        // pendingAfterInstall is null the poll stops at its first run.
        val onAutoInstall: () -> Unit = {
            AnalyticsManager.logEvent("click_roku_receiver_confirm", null)
            EventTester.track(null, "click_roku_receiver_confirm")
            Logger2.d("statstics", "click_roku_receiver_confirm:null")
            val device = pendingInstallDevice
            device?.getCapability(Launcher::class.java)?.launchAppStore(ROKU_RECEIVER_CHANNEL_ID, null)
            if (device != null) {
                startInstallPoll(device)
            }
        }
        // On the main thread, runOnUiThread runs its block at once, so the nested call adds no
        // delay there.
        activity.runOnUiThread {
            if (!activity.isFinishing) {
                activity.runOnUiThread {
                    val alertDialog = AlertDialog.Builder(activity, R.style.AppTheme_Dialog)
                        .create()

                    DialogReceiverInstallTipsBinding.inflate(LayoutInflater.from(activity)).apply {
                        // Closing or cancelling only dismisses the dialog and leaves any running
                        // poll alone.
                        close.setOnClickListener {
                            alertDialog.cancel()
                            AppUtilityManager.getInstance().getDumUtility().dismissDialog(alertDialog)
                        }
                        cancel.setOnClickListener {
                            alertDialog.cancel()
                            AppUtilityManager.getInstance().getDumUtility().dismissDialog(alertDialog)
                        }
                        // Dismisses the dialog first, then starts the store launch and the poll.
                        autoInstall.setOnClickListener {
                            alertDialog.cancel()
                            AppUtilityManager.getInstance().getDumUtility().dismissDialog(alertDialog)
                            onAutoInstall()
                        }
                        manualInstall.setOnClickListener {
                            alertDialog.cancel()
                            AppUtilityManager.getInstance().getDumUtility().dismissDialog(alertDialog)
                            // Choosing manual install stops any poll that is running.
                            cancelInstallPoll()
                            // RokuReceiverInstallQrActivity (the manual install's QR page) is missing from the
                            // first commit; this line stands as a comment until it comes in:
                            // activity.startActivity(Intent(activity, RokuReceiverInstallQrActivity::class.java))
                        }
                        AppUtilityManager.getInstance().getDumUtility().showDialog(activity, this, alertDialog)
                    }
                }
            }
        }
        // True means a dialog was scheduled, not that it has been shown yet.
        return true
    }

    fun startCast(url: String, type: CastType, title: String, loop: Boolean = false, callback: (Boolean) -> Unit,) {
        var format = ""
        var command = ""
        // The millisecond clock is the reqID that the ack must echo back.
        val reqID = System.currentTimeMillis().toString()

        when (type) {
            // loop true gives "hls", otherwise "mp4". castToReceiver passes true, and
            // castMediaDirect's default passes false.
            CastType.Video -> {
                command = "castMovie"
                format = if (loop) "hls" else "mp4"
            }

            CastType.Audio -> {
                command = "castMovie"
                // The format is the text after the last dot of the last path segment. "song.mp3"
                // gives "mp3"; a segment with no dot gives "".
                format = Uri.parse(url).lastPathSegment?.substringAfterLast(".", "") ?: ""
            }

            // A photo keeps format "" and sends no title.
            CastType.Photo -> {
                command = "castImage"
            }
        }
        // title and isMusic are added only for audio.
        val obj = JSONObject().apply {
            put("reqID", reqID)
            put("command", command)
            put("format", format)
            put("url", url)
            if (type == CastType.Audio) {
                put("title", title)
                put("isMusic", true)
            }
        }

        // The callback is registered before the command is queued, so an ack can never arrive
        // before its entry exists.
        castCallbackMap[reqID] = callback
        sendCommand(obj)
    }

    /**
     * Writes queued cast and control commands to the cast socket.
     * On a write failure the pending callback gets false and the socket is reopened.
     */
    private fun startCastCommandThread() {
        commandFuture = socketThreadPool.submit {
            while (!Thread.currentThread().isInterrupted) {
                var command: JSONObject? = null
                var outputStream: OutputStream? = null
                try {
                    // Blocks until a command is available.
                    command = commandQueue.take()
                    castSocket?.takeIf { it.isConnected }?.let {
                        outputStream = it.getOutputStream().apply {
                            write(encodeCommand(command!!))
                        }
                    }
                    // Flushes only when a write happened.
                    outputStream?.flush()
                } catch (e: Exception) {
                    // A cancel interrupts take(), whose InterruptedException clears the flag: the
                    // writer of a torn-down socket ends here instead of taking later commands.
                    if (e is InterruptedException || Thread.currentThread().isInterrupted) break
                    // A failed write completes its own callback with false.
                    commandReqId(command)?.let { reqId ->
                        castCallbackMap.remove(reqId)?.invoke(false)
                    }
                    Logger2.d(TAG, "cast command failed: ${e.message}")
                    // Reconnects on a pool thread. That connect's teardown cancels this writer and
                    // starts a fresh one.
                    resetConnectReceiver()
                }
            }
        }
    }

    private fun startConnectReceiver(destDeviceIp: String, callback: ((Boolean) -> Unit)? = null) {
        socketThreadPool.execute {
            val ok = connectReceiverBlocking(destDeviceIp, SOCKET_CONNECT_MAX_RETRIES)
            // Runs on the pool thread and passes the boolean straight through. A null callback
            // just means reconnect with no report.
            if (ok) callback?.invoke(true) else callback?.invoke(false)
        }
    }

    private fun startInstallPoll(rokuDevice: ConnectableDevice) {
        // Only one poll runs at a time, and a new one replaces any earlier poll.
        cancelInstallPoll()
        // A one-element array, so the runnable can change the count it captures.
        val attempt = intArrayOf(0)
        installPollRunnable = object : Runnable {
            override fun run() {
                // Stops once clearInstallRetryCallbacks or destroy clears pendingAfterInstall.
                if (pendingAfterInstall == null) {
                    cancelInstallPoll()
                    return
                }
                // The count is checked after it rises, so run 91 gives up after 90 channel checks.
                attempt[0]++
                if (attempt[0] > INSTALL_POLL_MAX_ATTEMPTS) {
                    Logger2.e(TAG, "install poll timeout", null)
                    // The timeout callback is posted first, then cleared along with the rest.
                    pendingInstallTimeout?.let { cb -> mainHandler.post(RokuCallbackRunner(0, cb)) }
                    clearInstallRetryCallbacks()
                    return
                }

                // Each check waits for its openChannel reply before the next one is scheduled, so
                // checks never overlap.
                openReceiverChannel(rokuDevice, activity = null, notifyOnFailure = false) { ready ->
                    if (ready) {
                        Logger2.e(TAG, "install poll: receiver ready attempt=${attempt[0]}", null)
                        cancelInstallPoll()
                        // The cancel above clears the runnable, so this is the poll's final step.
                        pendingAfterInstall?.let { cb -> mainHandler.post(RokuInstallTask(cb, 0)) }
                    } else {
                        // A poll cancelled during the check has a null runnable and is not
                        // rescheduled.
                        installPollRunnable?.let {
                            mainHandler.postDelayed(it, INSTALL_POLL_INTERVAL_MS)
                        }
                    }
                }
            }
        }
        // The first check comes 2 s after the store launch, not at once.
        mainHandler.postDelayed(installPollRunnable!!, INSTALL_POLL_INTERVAL_MS)
    }

    /**
     * Stream play state from the receiver playback port after subscribing.
     */
    private fun startPlayStateThread(destDeviceIp: String) {
        // Ensures a single play-state task and socket.
        stopPlayStateThread()
        playStateFuture = socketThreadPool.submit(RokuUriRunnable(destDeviceIp, 0))
    }

    /** The play-state loop that startPlayStateThread runs on the socket pool. */
    fun runPlayStateLoop(destDeviceIp: String) {
        run {
            // Clearing the listener ends the loop at its next check.
            while (!Thread.currentThread().isInterrupted && playStateListener != null) {
                var socket: Socket? = null
                try {
                    socket = Socket().apply {
                        connect(
                            InetSocketAddress(destDeviceIp, ROKU_RECEIVER_PLAYBACK_PORT),
                            SOCKET_CONNECT_TIMEOUT_MS
                        )
                    }
                    // Published before the subscribe, so a stop can close it during the blocking
                    // read.
                    playStateSocket = socket
                    socket.getOutputStream().apply {
                        write(
                            ROKU_RECEIVER_PLAYBACK_SUBSCRIBE
                                .toByteArray(StandardCharsets.UTF_8)
                        )
                        flush()
                    }
                    // Returns on end of stream. An error or a close throws into the catch.
                    readPlayStateMessages(socket)
                } catch (e: Exception) {
                    // An interrupt means a deliberate stop, so nothing is logged.
                    if (!Thread.currentThread().isInterrupted) {
                        Logger2.d(TAG, "play state socket failed: ${e.message}")
                    }
                } finally {
                    socket?.closeQuietly()
                    // Clears the field only if no newer socket replaced it.
                    if (playStateSocket === socket) {
                        playStateSocket = null
                    }
                }
                if (!Thread.currentThread().isInterrupted && playStateListener != null) {
                    // Waits 1 s before reconnecting. An interrupt during the sleep throws out of
                    // the loop and ends the task.
                    Thread.sleep(1_000)
                }
            }
        }
    }

    private fun startReceiveStateThread() {
        receiveStateFuture = socketThreadPool.submit {

            // Captured once, so this reader keeps reading its own socket even after castSocket is
            // replaced.
            val connectSocket = castSocket

            // With no socket, read yields -1 and the thread ends at once.
            val connectSocketInputStream = connectSocket?.getInputStream()
            val buffer = ByteArray(1024)
            var bufferMsg = ""
            while (!Thread.currentThread().isInterrupted) {
                try {
                    val len = connectSocketInputStream?.read(buffer) ?: -1
                    if (len < 0) break

                    var msgJson = ""
                    msgJson = String(buffer, 0, len, StandardCharsets.UTF_8)
                    Logger2.d(TAG, "startReceiveStateThread msg: $msgJson")
                    // The same carry-over split as readPlayStateMessages: the tail waits for the
                    // next read.
                    val sockObj: List<String> = (bufferMsg + msgJson).split(
                        ROKU_RECEIVER_DELIMITER
                    )
                    bufferMsg = sockObj.last()
                    sockObj.dropLast(1).forEach {
                        if (it.isNotEmpty()) {
                            // A malformed reply throws into the catch and ends the reader. The
                            // next STOP then sees isDone and reconnects.
                            JSONObject(it).also { json ->
                                val reqId = json.optString("reqID")
                                val response = isCommandAck(json)
                                castCallbackMap.remove(reqId)?.invoke(response)
                            }
                        }
                    }
                } catch (e: Exception) {
                    if (!Thread.currentThread().isInterrupted) {
                        Logger2.d(TAG, "command response socket failed: ${e.message}")
                    }
                    // Any error ends the reader. Only a new connect starts another one.
                    break
                }
            }
        }
    }

    private fun stopPlayStateThread() {
        // An interrupt alone does not unblock a socket read, so the socket is also closed below.
        playStateFuture?.cancel(true)
        playStateFuture = null
        playStateSocket?.closeQuietly()
        playStateSocket = null
    }

    private fun teardownCastSocket() {
        // The interrupt ends a writer blocked in take. The reader blocked in read ends when the
        // socket is closed below.
        commandFuture?.cancel(true)
        receiveStateFuture?.cancel(true)
        commandFuture = null
        receiveStateFuture = null
        // Reset so the next connect starts fresh threads.
        commandThreadsStarted = false
        closeCastSocketQuietly()
    }

    /** Cast entry that opens the receiver channel first. */
    fun castMedia(
        device: DiscoveredDevice,
        url: String,
        type: CastType,
        title: String,
        isHls: Boolean = false,
        callback: (Boolean) -> Unit,
    ) {
        // If the channel fails and tips are shown, the flag is true, so the caller's callback is
        // never called from here. Otherwise it gets false.
        checkReceiverState(device, activity = null) { ready ->
            if (ready) {
                connectAndCast(device, url, type, title, isHls, callback)
            } else if (!awaitingInstallRetry) {
                callback(false)
            }
        }
    }

    /** Casts without opening the receiver channel first. */
    fun castMediaDirect(
        device: DiscoveredDevice,
        url: String,
        type: CastType,
        title: String,
        isHls: Boolean = false,
        callback: (Boolean) -> Unit,
    ) {
        // Skips the channel check and install tips and goes straight to the socket connect.
        connectAndCast(device, url, type, title, isHls, callback)
    }

    fun castToReceiver(device: DiscoveredDevice, url: String, callback: (Boolean) -> Unit) {
        // Always a video cast with the loop flag true, so the format is "hls" and the title is
        // empty.
        connectAndCast(device, url, CastType.Video, "", true, callback)
    }

    fun cancelReceiverChannelWait() {}

    fun checkReceiverStateForCast(
        device: DiscoveredDevice,
        activity: FragmentActivity?,
        callback: (launched: Boolean) -> Unit,
    ) {
        checkReceiverState(device, activity, callback)
    }

    fun checkReceiverStateForMirror(
        device: DiscoveredDevice,
        activity: FragmentActivity?,
        callback: (ok: Boolean) -> Unit,
    ) {
        checkReceiverState(device, activity, callback)
    }

    /**
     * Opens the receiver channel; on failure shows the install tips.
     * The callback runs on the main thread.
     */
    private fun checkReceiverState(
        device: DiscoveredDevice,
        activity: FragmentActivity?,
        callback: (launched: Boolean) -> Unit,
    ) {
        // Cleared on every check, so a stale flag from an earlier failure cannot hold back this
        // result.
        awaitingInstallRetry = false
        val connectableDevice = connectableDevice(device)
        if (connectableDevice == null) {
            Logger2.e(TAG, "checkReceiverState: ConnectableDevice unavailable ip=${device.ip}", null)
            dispatchOnMain(callback, false)
            return
        }

        openReceiverChannel(
            device = connectableDevice,
            activity = activity,
            notifyOnFailure = true,
            callback = callback,
        )
    }

    fun clearInstallRetryCallbacks() {
        // Cancels before clearing, so no scheduled run remains to read the cleared fields.
        cancelInstallPoll()
        pendingAfterInstall = null
        pendingInstallTimeout = null
        // After this, castMedia forwards failures again.
        awaitingInstallRetry = false
    }

    /**
     * Null unless the raw device is a BrandDevice. Every public cast entry depends on this.
     */
    fun connectableDevice(device: DiscoveredDevice): ConnectableDevice? =
        (device.universalDevice.rawDevice as? BrandDevice)?.device

    fun isAwaitingInstallRetry(): Boolean = awaitingInstallRetry

    /** Cancels the install poll and removes the install tips UI. */
    fun resetInstallUiState() {
        // Clears the flag and stops the poll, but leaves pendingAfterInstall in place.
        awaitingInstallRetry = false
        cancelInstallPoll()
        // InstallDialogHolder and TipsViewHolder (views that nothing in the first commit sets) are
        // missing; these lines stand as comments until they come in:
        // InstallDialogHolder.replaceInstallDialog?.let { existing ->
        //     (existing.parent as? ViewGroup)?.removeView(existing)
        //     InstallDialogHolder.replaceInstallDialog = null
        // }
        (Base.getCurrentActivity() as? FragmentActivity)?.let { activity ->
            activity.runOnUiThread {
                AppUtilityManager.getInstance().dumUtility.dismissDialog(null)
            }
        } // ?: TipsViewHolder.view?.post {
        //     AppUtilityManager.getInstance().dumUtility.dismissDialog(null)
        // }
    }

    fun seek(position: Long) {
        // position is in milliseconds and is converted to seconds by sendControl.
        sendControl(ControlType.SEEK, position)
    }

    /** @param positionMs 1000 * second */
    fun sendControl(type: ControlType, positionMs: Long = 0L) {
        // Queued like a cast, but no callback is registered for this reqID, so its ack is ignored.
        sendCommand(JSONObject().apply {
            put("reqID", System.currentTimeMillis().toString())
            put("command", "playbackControl")
            // SEEK at 95_500 ms sends 95, since integer division truncates. Every other control
            // sends 0.
            put("position", if (type == ControlType.SEEK) (positionMs / 1000).toInt() else 0)
            // STOP becomes "stop".
            put("control", type.name.lowercase())
        })
    }

    fun setEcpStopListener(listener: (() -> Unit)?) {
        ecpStopListener = listener
        // A Runnable is installed only while a listener exists; passing null also clears
        // RokuService.ecpStopRunnable.
        RokuService.ecpStopRunnable = listener?.let { Runnable { notifyEcpStop() } }
    }

    fun setInstallRetryCallbacks(
        afterInstall: (() -> Unit)?,
        installTimeout: (() -> Unit)? = null,
    ) {
        // The poll checks pendingAfterInstall on every run, so this must be set before the store
        // launch, or the poll ends at its first check.
        pendingAfterInstall = afterInstall
        pendingInstallTimeout = installTimeout
    }

    fun setPlayStateListener(listener: ((PlayState) -> Unit)?) {
        // A non-null listener does not start a stream by itself. The next successful non-photo
        // cast starts it.
        playStateListener = listener
        if (listener == null) {
            stopPlayStateThread()
        }
    }

    /** Sends STOP, waits for the ack, then tears down the cast socket. */
    fun stopPlayback(callback: ((Boolean) -> Unit)? = null) {
        // Runs on the pool, because sendStopAndAwaitAck blocks on connect and on the ack.
        socketThreadPool.execute {
            val acked = sendStopAndAwaitAck()
            // Tears down whether or not the STOP was acknowledged.
            destroy()
            // acked reports only the STOP ack. Teardown has already happened in both cases.
            callback?.let { mainHandler.post(RokuDispatchTask(it, acked, 1)) }
        }
    }

}
