package com.dalvevan.m3u8mirror

import android.media.MediaCodec
import com.dalvevan.lg.remote.receiver.roku.RokuUriRunnable
import android.os.Handler
import android.os.HandlerThread
import androidx.fragment.app.FragmentActivity
import app.dispatch2.CaptureEvent
import app.dispatch2.CaptureEventType
import app.dispatch2.CaptureManager
import app.dispatch2.CaptureState
import app.dispatch2.MirrorDataCallback
import app.dispatch2.MirrorEventListener as CaptureEventListener
import app.mirror2.M3U8FileServer as M3U8HttpServer
import app.mirror2.MirrorEvent
import app.m3u8.mirror.M3u8MirrorEventType
import app.mirror2.MirrorParams as MirrorStartCallback
import app.dispatch2.MirrorStartParams
import com.dalvevan.lg.remote.R
import render.VideoRenderType
import app.m3u8.mirror.M3u8MirrorStatus
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * M3U8 镜像核心管理器。调度采集数据的复用、本地 HTTP 服务与镜像事件分发，
 * 对上层提供直播流开始/停止与当前状态查询能力。
 */
object M3U8MirrorManager : MirrorDataCallback, CaptureEventListener {

    /**
     * M3U8 镜像事件监听器。
     */
    fun interface MirrorEventListener {
        /**
         * M3U8 镜像事件回调。
         */
        fun onMirrorEvent(event: MirrorEvent)
    }

    /** 后台工作线程。 */
    val workerThread = util.HubThread("M3U8MirrorManager")
    /** 工作线程 Handler。 */
    private val handlerLazy = lazy {
        // The worker thread starts on the first getHandler call unless the Application started
        // it already. All posted tasks run one at a time, in posting order.
        if (workerThread.state == Thread.State.NEW) workerThread.start()
        Handler(workerThread.looper)
    }
    /** 镜像文件输出目录。 */
    var basePath = ""
    /** 本地 HTTP 服务端口。 */
    @JvmField var port = 0
    /** 当前镜像目标设备 IP。 */
    var currentHost: String = ""
    /** TS 复用器实例。 */
    var muxer: M3U8Muxer? = null
    /** 本地 HTTP 服务实例。 */
    @JvmField var httpServer: M3U8HttpServer? = null
    /** 当前镜像状态。 */
    @JvmField var status: M3u8MirrorStatus = M3u8MirrorStatus.DISCONNECTED
    /** M3U8 镜像事件监听列表。 */
    val mirrorEventListeners = CopyOnWriteArrayList<MirrorEventListener>()
    fun getHandler(): Handler = handlerLazy.value

    /** 分发 M3U8 镜像事件给外部监听者。 */
    fun dispatchEvent(event: MirrorEvent) {
        // Serializes dispatches coming from different threads. forEach walks a snapshot, so a
        // listener removed during dispatch still gets the current event.
        synchronized(mirrorEventListeners) {
            mirrorEventListeners.forEach { it.onMirrorEvent(event) }
        }
    }

    /** @param params 镜像参数 */
    fun startCapture(activity: FragmentActivity, ip: String, params: MirrorStartCallback): Boolean {
        // The ERROR event reaches listeners synchronously, before false is returned.
        if (basePath.isEmpty()) {
            dispatchEvent(
                MirrorEvent(
                    M3u8MirrorEventType.ERROR,
                    "ERROR_TYPE_BASE_PATH_EMPTY",
                    ip
                )
            )
            return false
        }
        // True only means the capture task was queued; success or failure arrives later as an
        // event.
        // Un-merged from app.cast2.CastActionTask case 1 (a minifier-merged class): on the worker
        // thread a running session is stopped, the folder cleared, a new muxer started on it and
        // the capture started with this manager as its data callback; then CONNECTING.
        getHandler().post {
            if (status != M3u8MirrorStatus.DISCONNECTED) {
                stopMirror(currentHost, false)
            }
            currentHost = ip
            deleteRecursively(File(basePath))
            muxer?.let { it.stop(); muxer = null }
            muxer = M3U8Muxer().also { it.start(basePath, 1.0) }
            CaptureManager.addListener(this)
            CaptureManager.start(activity, this, MirrorStartParams(true, "video/avc", params.videoWidth,
                params.videoHeight, params.videoBitrate, 60, params.videoIFrameInterval, VideoRenderType.Default,
                params.enableAudio, params.audioFormat, params.audioFormatParam, 48000, 128000,
                R.drawable.icon_notification_remote, params.notificationTitle, params.notificationContent,
                params.notificationClickTargets).apply { hasVideo = params.enableFakeAudio; feedIntervalMs = 40L })
            status = M3u8MirrorStatus.CONNECTING
            dispatchEvent(MirrorEvent(M3u8MirrorEventType.STATUS, status, ip))
        }
        return true
    }

    /** 移除 M3U8 镜像事件监听器。 */
    fun removeMirrorEventListener(listener: MirrorEventListener) {
        if (mirrorEventListeners.contains(listener)) {
            mirrorEventListeners.remove(listener)
        }
    }

    /** 在工作线程上投递针对当前目标设备的重置任务。 */
    fun resetCaptureState() {
        // The host is read now, so the reset targets it even if currentHost changes before the
        // task runs.
        val host = currentHost
        // RokuUriRunnable's default case: stops the mirror for that host unless it is already
        // disconnected.
        getHandler().post(RokuUriRunnable(host, 1))
    }

    /** HTTP 服务就绪后通知 READY，表示直播链接已可被客户端拉取。 */
    @JvmStatic
    fun onM3U8Ready() {
        dispatchEvent(MirrorEvent(M3u8MirrorEventType.STATUS, M3u8MirrorStatus.READY, currentHost))
    }

    fun stopMirror(host: String,sendStatus : Boolean) {
        // Status is set first, so the event sent below carries DISCONNECTED and isMirroring no
        // longer depends on it. The event uses the host argument because currentHost is already
        // cleared.
        status = M3u8MirrorStatus.DISCONNECTED
        currentHost = ""

        CaptureManager.postStop()
        CaptureManager.removeListener(this)
        muxer?.stop()
        muxer = null
        //Cleaning temporary files
        deleteRecursively(File(basePath))
        httpServer?.stop()
        httpServer = null
        if(sendStatus){
            dispatchEvent(MirrorEvent(M3u8MirrorEventType.STATUS, status, host))
        }
    }

    /** 递归删除文件或目录（用于镜像目录临时文件清理）。 */
    fun deleteRecursively(file: File) {
        if (!file.exists()) return
        if (file.isDirectory) {
            try {
                file.listFiles()?.forEach { deleteRecursively(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            file.delete()
        }
    }

    /** 接收音频码流，交给复用器。 */
    override fun onAudioData(buffer: ByteBuffer?, info: MediaCodec.BufferInfo?) {
        if (buffer == null || info == null) return
        // Packets are dropped while no muxer exists. The sample rate is always 48000.
        muxer?.sendAudioPacket(buffer, info,48000)
    }

    /** 接收视频码流，送入复用器形成 HLS 分片。 */
    override fun onVideoData(
        frameRawData: ByteArray?,
        frameData: ByteArray?,
        pts: Long,
        isKeyFrame: Boolean,
        isConfig: Boolean
    ) {
        if (frameData == null) return
        // Each frame is copied into a new direct buffer sized exactly to frameData.
        val buffer = ByteBuffer.allocateDirect(frameData.size)
        buffer.put(frameData)
        muxer?.sendVideoPacket(buffer, frameData.size, pts, isKeyFrame, isConfig)
    }

    override fun onCaptureEvent(event: CaptureEvent) {
        when (event.type) {
            CaptureEventType.STATUS -> {
                // Only the IDLE state triggers a reset; other states are ignored.
                if (event.data == CaptureState.IDLE) {
                    //reset
                    resetCaptureState()
                }
            }
            CaptureEventType.ERROR -> {
                // A capture error reaches listeners as a mirror ERROR before the reset is queued.
                dispatchEvent(MirrorEvent(M3u8MirrorEventType.ERROR,
                    event.data, currentHost))
                resetCaptureState()
            }
            CaptureEventType.CUSTOM -> {
                dispatchEvent(MirrorEvent(M3u8MirrorEventType.CUSTOM,
                    event.data, currentHost))
            }
        }
    }
}
