/*
 * Mirrors the phone screen to a Roku receiver by encoding the capture into an HLS stream served
 * from the phone, then telling the receiver to play that stream's URL. start() records the device
 * and context, then either starts capture at once or first asks RokuReceiverController to check
 * the receiver, with the answer coming back through postStart on the main thread. Capture
 * registers mirrorEventListener, whose READY event builds the stream URL and hands it to
 * playToReceiver, and playToReceiverCallback reports the outcome. The flags isStarting and
 * playSuccess, plus activeDevice and appContext, are shared by all these paths, and every failure
 * path and stop() resets them.
 */
package com.dalvevan.lg.remote.receiver.roku

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.attribution.DeviceEventLogger as DeviceAnalytics
import device.model.DeviceItem
import android.content.Intent
import app.mirror2.MirrorParams
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import common.AppGlobals
import app.mirror2.MirrorEvent
import app.m3u8.mirror.M3u8MirrorEventType
import app.m3u8.mirror.M3u8MirrorStatus
import app.m3u8.mirror.ServerStartTask
import app.mirror.MirrorStartContext
import app.mirror.MirrorListener
import app.mirror.MirrorFacade
import app.mirror.MirrorStartContext as LaunchRequest
import app.mirror.MirrorProvider
import app.mirror.MirrorStartResult
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import app.ui4.Logger2
import remote.common.utils.DeviceUtils

/**
 * Roku 接收端的 [MirrorProvider] 实现：复用手机侧 M3U8 采集，将 HLS URL 推送给接收端，
 * 并维护 [isMirroring] 与 [MirrorListener] 回调。
 * Receiver mirroring implementation powered by M3U8 capture.
 */
object RokuReceiverMirrorProvider : MirrorProvider {

    /** 日志 TAG。Tag for logging. */
    private const val TAG = "RokuReceiverMirrorProvider"

    /** 主线程 Handler，用于回调。 */
    private val mainHandler = Handler(Looper.getMainLooper())
    /** 当前镜像目标设备。 */
    private var activeDevice: DeviceItem? = null
    /** 镜像状态监听器。 */
    private var listener: MirrorListener? = null
    /** 标记推流播放是否已成功。 */
    private var playSuccess: Boolean = false
    /** 应用 Context，用于获取手机本机 IP 拼接 HLS URL。 */
    private var appContext: Context? = null
    /** 防重入：镜像启动中阻止并发 start。 */
    private var isStarting: Boolean = false

    /**
     * M3U8 镜像事件监听：STATUS(READY/DISCONNECTED)、ERROR 时更新状态并回调 [listener]。
     * Handles mirror events (ready/disconnected/error) and forwards updates to [listener].
     */
    private val mirrorEventListener = object : M3U8MirrorManager.MirrorEventListener {
        override fun onMirrorEvent(event: MirrorEvent) {
            val type = event.eventType
            val st = event.subType
            Logger2.log(TAG, "onMirrorEvent type=$type subType=$st")
            when (type) {
                M3u8MirrorEventType.STATUS -> when (st) {
                    M3u8MirrorStatus.READY -> {
                        // READY only casts while both activeDevice and appContext are still set.
                        // cleanupListeners clears them, so a READY that arrives after a failed
                        // start or a stop is dropped.
                        val device = activeDevice ?: run {
                            Logger2.log(TAG, "READY ignored: activeDevice null")
                            return
                        }
                        val ctx = appContext ?: run {
                            Logger2.log(TAG, "READY ignored: appContext null")
                            return
                        }
                        val ip = DeviceUtils.getIpAddress(ctx)
                        val hlsUrl = "http://$ip:${M3U8MirrorManager.port}${M3U8MirrorManager.basePath}/mirror.m3u8"
                        Logger2.log(TAG, "READY url=$hlsUrl")
                        playToReceiver(device, hlsUrl)
                    }
                    // A disconnect reports onStop without onError. It leaves the event listener
                    // and activeDevice in place.
                    M3u8MirrorStatus.DISCONNECTED -> {
                        playSuccess = false
                        isStarting = false
                        listener?.onStop()
                    }
                }
                M3u8MirrorEventType.ERROR -> {
                    Logger2.log(TAG, "mirror ERROR")
                    playSuccess = false
                    isStarting = false
                    listener?.onStop()
                    listener?.onError(null)
                }
                // CUSTOM events are ignored. STATUS subtypes other than READY and DISCONNECTED
                // match no branch of the inner when, so they also do nothing.
                M3u8MirrorEventType.CUSTOM -> {}
            }
        }
    }

    /** 将给定 HLS URL 推送到指定设备并更新状态。 */
    private fun playToReceiver(device: DeviceItem, hlsUrl: String) {
        // The controller reports the cast result asynchronously through playToReceiverCallback.
        RokuReceiverController.castToReceiver(device, hlsUrl, ::playToReceiverCallback)
    }

    /** 接收端状态检查结果：在主线程继续启动采集或结束流程。 */
    private fun postStart(request: LaunchRequest, started: Boolean) {
        mainHandler.post {
            // A null activeSession means the mirror session ended while the receiver check was
            // running. In that case only isStarting is cleared, and capture is not started.
            if (MirrorFacade.activeSession == null) {
                isStarting = false
                return@post
            }
            if (!started) {
                isStarting = false
                // While an install retry is pending, only onStop is sent. There is no error and no
                // cleanup, so activeDevice and appContext stay set.
                if (RokuReceiverController.isAwaitingInstallRetry()) {
                    listener?.onStop()
                } else {
                    cleanupListeners()
                    listener?.onStop()
                    listener?.onError(null)
                }
            } else {
                startM3u8Capture(request)
            }
        }
    }

    /** 推送结果回调：更新状态并通知 [listener]。 */
    private fun playToReceiverCallback(started: Boolean) {
        // isStarting is cleared on both outcomes. After this, start() is blocked only by
        // isMirroring().
        isStarting = false
        if (started) {
            playSuccess = true
            DeviceAnalytics.reportRokuReceiverCast("mirror")
            listener?.onStart()
        } else {
            playSuccess = false
            listener?.onStop()
            listener?.onError(null)
        }
    }

    /** 移除镜像事件监听并清空当前设备与 Context。 */
    private fun cleanupListeners() {
        M3U8MirrorManager.removeMirrorEventListener(mirrorEventListener)
        activeDevice = null
        appContext = null
    }

    /** 启动 M3U8 镜像采集，失败时清理并通知 [listener]。 */
    private fun startM3u8Capture(request: LaunchRequest) {
        if (M3U8MirrorManager.basePath.isNotEmpty()) {
            // The worker handler runs tasks in posting order, so this server start runs before the
            // capture task that startCapture posts next.
            M3U8MirrorManager.getHandler().post(ServerStartTask(false))
        }

        val listeners = M3U8MirrorManager.mirrorEventListeners
        // This check keeps the listener from being added twice across repeated starts, since a
        // second copy would cast each READY twice.
        if (!listeners.contains(mirrorEventListener)) {
            listeners.add(mirrorEventListener)
        }
        // A true result only means the capture task was queued. READY or ERROR arrives later
        // through mirrorEventListener. The audio preference defaults to true, and the second
        // MirrorParams argument is its inverse.
        val started = M3U8MirrorManager.startCapture(
            activity = request.activity,
            ip = request.device.ip,
            // Un-merged from MirrorFocusHelper.createMirrorParams (a minifier-merged class): the
            // audio toggle, with the silent feed when audio is off.
            params = AppGlobals.spUtils.getBoolean("SP_MIRROR_AUDIO", true).let { audio ->
                MirrorParams(audio, !audio, request.activity.getString(R.string.mirroring_title),
                    request.activity.getString(R.string.string_click_to_open),
                    arrayListOf(Intent(request.activity, MainActivity::class.java)))
            }
        )
        Logger2.log(
            TAG,
            "startM3u8Capture device=${request.device.name} started=$started thread=${Thread.currentThread().name}"
        )
        // False comes from an empty basePath, before any capture task is queued.
        if (!started) {
            isStarting = false
            cleanupListeners()
            listener?.onStop()
            listener?.onError(null)
        }
    }

    /** 当前是否处于镜像中（M3U8 状态非断开或推送播放已成功）。 */
    override fun isMirroring(): Boolean =
        M3U8MirrorManager.status != M3u8MirrorStatus.DISCONNECTED || playSuccess

    /**
     * 设置镜像状态监听器，用于向外层回传开始/结束/错误等事件。
     * Registers a callback for external components to observe mirror lifecycle events.
     */
    fun setStateListener(listener: MirrorListener?) {
        RokuReceiverMirrorProvider.listener = listener
    }

    /**
     * 启动 Roku 镜像；已在启动或镜像中时忽略本次请求。
     * Starts Roku mirroring for the current device.
     */
    override fun start(context: MirrorStartContext): MirrorStartResult {
        // A repeated request still returns Started, so a caller cannot tell an ignored start from
        // a new one.
        if (isStarting || isMirroring()) {
            Logger2.log(TAG, "start ignored: isStarting=$isStarting isMirroring=${isMirroring()}")
            return MirrorStartResult.Started
        }
        isStarting = true
        activeDevice = context.device
        appContext = context.activity.applicationContext
        playSuccess = false
        // When this returns true, the receiver check is skipped and capture starts synchronously
        // on the calling thread. Otherwise the check's answer is routed through postStart.
        if (RokuReceiverController.consumeChannelPreflightPassed()) {
            startM3u8Capture(context)
        } else {
            RokuReceiverController.checkReceiverStateForMirror(
                context.device,
                context.activity,
                { started -> postStart(context, started) }
            )
        }
        // Started is returned before any outcome is known. Success or failure reaches the caller
        // only through the listener.
        return MirrorStartResult.Started
    }

    /** 停止镜像并释放资源。 */
    override fun stop() {
        Logger2.log(TAG, "stop")
        playSuccess = false
        isStarting = false
        // The event listener is removed first, so events produced by the teardown below do not
        // reach mirrorEventListener.
        M3U8MirrorManager.removeMirrorEventListener(mirrorEventListener)
        RokuReceiverController.stopPlayback()
        // The server stop is posted to the worker thread, so it runs after any tasks already
        // queued there.
        if (M3U8MirrorManager.basePath.isNotEmpty()) {
            // Un-merged from RokuTaskRunnable2 case 2 (a minifier-merged class): the HLS server stops.
            M3U8MirrorManager.getHandler().post {
                M3U8MirrorManager.httpServer?.stop()
                M3U8MirrorManager.httpServer = null
            }
        }
        // This posts a reset for the current host onto the same worker queue, behind the server
        // stop.
        M3U8MirrorManager.resetCaptureState()
        cleanupListeners()
        listener?.onStop()
    }
}
