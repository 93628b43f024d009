/*
 * Turns cumulative stream counters into an immutable Snapshot of sender-side rates, probe timings
 * and receiver buffer figures, plus human-readable cause hints. A probe records a timestamp in
 * beginProbe, and the next onVideoEncodeEnter measures how long a frame took to reach the encoder.
 * applyStats is the central step: it differences the counters against the previous call, reads the
 * receiver values stored by applyReceiverStats under the lock, builds hints, swaps in the new
 * snapshot and logs it while mirroring. resetSession clears the per-session baselines. Every entry
 * point first checks debugActive and returns when it is false.
 */
package com.dalvevan.webmirror

import android.os.SystemClock
import android.util.Log
import org.json.JSONObject
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * 串流诊断：码率/帧率统计、关联提示、探针时间戳。
 * 调试未启用时所有采集与日志均为空操作。
 */
object MirrorDiagnostics {
    private const val TAG = "MirrorDiag"

    /**
     * Nullable fields mean no measurement is available yet, and formatLogLine prints them as a
     * dash.
     */
    data class Snapshot(
        val updatedAtMs: Long,
        val mirroring: Boolean,
        val iceConnected: Boolean,
        val rttMs: Double?,
        val videoBitrateKbps: Int,
        val audioBitrateKbps: Int,
        val videoOutboundFps: Double?,
        val encoderNoOutputPeak: Int,
        val audioTrackEnabled: Boolean,
        val audioEnablePending: Boolean,
        val msSinceIceConnected: Long?,
        val lastProbeId: Long,
        val lastProbeVideoEncodeLagMs: Long?,
        val lastProbeAtMs: Long?,
        val receiverVideoJbMs: Double?,
        val receiverFreezeCount: Long?,
        val causationHints: List<String>,
    ) {
        companion object {
            /**
             * Baseline state used at startup and restored by resetSession: zero rates, nothing
             * connected and no hints.
             */
            val IDLE = Snapshot(
                updatedAtMs = 0L,
                mirroring = false,
                iceConnected = false,
                rttMs = null,
                videoBitrateKbps = 0,
                audioBitrateKbps = 0,
                videoOutboundFps = null,
                encoderNoOutputPeak = 0,
                audioTrackEnabled = false,
                audioEnablePending = false,
                msSinceIceConnected = null,
                lastProbeId = 0L,
                lastProbeVideoEncodeLagMs = null,
                lastProbeAtMs = null,
                receiverVideoJbMs = null,
                receiverFreezeCount = null,
                causationHints = emptyList(),
            )
        }
    }

    /**
     * 探针开关；调试未启用时始终为 false，关闭时清除待处理的探针时间戳。
     */
    @Volatile
    var probeEnabled: Boolean = false
        set(value) {
            // While debugging is inactive the setter stores false whatever value is requested, so
            // the flag cannot be switched on.
            if (!debugActive()) {
                field = false
                return
            }
            field = value
            // Clearing the pending timestamp stops a later onVideoEncodeEnter from reporting lag
            // for a probe that was switched off.
            if (!value) pendingProbeAtMs = 0L
        }

    /**
     * As written this returns false, so each public method returns at its first check and the
     * setter above keeps probeEnabled false.
     */
    private fun debugActive(): Boolean = false

    /**
     * Guards the snapshot, the receiver values and resetSession's bulk clear.
     */
    private val lock = Any()
    private var snapshot: Snapshot = Snapshot.IDLE

    private val probeIdSeq = AtomicLong(0)
    private val lastProbeId = AtomicLong(0)
    /**
     * -1 means no lag has been measured, and applyStats turns it into null.
     */
    private val lastProbeVideoEncodeLagMs = AtomicLong(-1L)
    private val lastProbeAtMs = AtomicLong(0L)
    /**
     * Non-zero only between beginProbe and the first encoder entry that follows it.
     */
    private var pendingProbeAtMs = 0L
    private val encoderNoOutputPeak = AtomicInteger(0)

    /**
     * A zero timestamp in these baselines means no earlier sample exists, so the first sample only
     * sets the baseline.
     */
    private var iceConnectedAtMs = 0L
    private var lastVideoBytes = BigInteger.ZERO
    private var lastVideoBytesAtMs = 0L
    private var lastVideoFramesSent = 0L
    private var lastVideoFramesAtMs = 0L
    private var lastAudioBytes = BigInteger.ZERO
    private var lastAudioBytesAtMs = 0L
    private var receiverVideoJbMs: Double? = null
    private var receiverFreezeCount: Long? = null

    fun beginProbe() {
        if (!debugActive()) return
        val now = SystemClock.elapsedRealtime()
        pendingProbeAtMs = now
        lastProbeAtMs.set(now)
        lastProbeId.set(probeIdSeq.incrementAndGet())
    }

    fun onIceConnected() {
        if (!debugActive()) return
        iceConnectedAtMs = SystemClock.elapsedRealtime()
    }

    fun onIceDisconnected() {
        if (!debugActive()) return
        iceConnectedAtMs = 0L
    }

    fun onVideoEncodeEnter() {
        if (!debugActive()) return
        val pending = pendingProbeAtMs
        // Only the first encode after a probe is measured, because the pending field is zeroed
        // below.
        if (pending <= 0L) return
        // For example, a probe at 10000 and an encode at 10075 give a lag of 75 ms, which crosses
        // the 60 ms hint threshold.
        val lag = SystemClock.elapsedRealtime() - pending
        pendingProbeAtMs = 0L
        lastProbeVideoEncodeLagMs.set(lag)
    }

    fun recordEncoderNoOutputStreak(streak: Int) {
        if (!debugActive()) return
        // Keeps the largest streak seen since the last reset; streaks of 3, 9 and 5 leave 9.
        encoderNoOutputPeak.updateAndGet { maxOf(it, streak) }
    }

    fun applyStats(
        mirroring: Boolean,
        audioTrackEnabled: Boolean,
        audioEnablePending: Boolean,
        rttSec: Double?,
        videoBytesSent: BigInteger?,
        videoFramesSent: Long?,
        audioBytesSent: BigInteger?,
    ) {
        if (!debugActive()) return
        val nowEl = SystemClock.elapsedRealtime()
        val nowWall = System.currentTimeMillis()
        // Rates start from the previous snapshot, so they carry over when an interval is too short
        // or a counter has not grown.
        var videoKbps = snapshot.videoBitrateKbps
        var audioKbps = snapshot.audioBitrateKbps
        var videoFps = snapshot.videoOutboundFps

        if (videoBytesSent != null) {
            // A rate needs a previous baseline and strict growth; a stalled or reset counter keeps
            // the old rate while the baseline still moves.
            if (lastVideoBytesAtMs > 0L && videoBytesSent > lastVideoBytes) {
                val dt = (nowEl - lastVideoBytesAtMs) / 1000.0
                // Intervals under 0.4 s are skipped, but the baseline is still updated, so the
                // next interval starts from this sample. For example, 500000 more bytes over 2.0 s
                // gives 4000000 bits / 2 / 1000 = 2000 kbps.
                if (dt >= 0.4) {
                    val bits = videoBytesSent.subtract(lastVideoBytes).toLong() * 8.0
                    videoKbps = (bits / dt / 1000.0).toInt()
                }
            }
            lastVideoBytes = videoBytesSent
            lastVideoBytesAtMs = nowEl
        }
        if (audioBytesSent != null) {
            if (lastAudioBytesAtMs > 0L && audioBytesSent > lastAudioBytes) {
                val dt = (nowEl - lastAudioBytesAtMs) / 1000.0
                if (dt >= 0.4) {
                    val bits = audioBytesSent.subtract(lastAudioBytes).toLong() * 8.0
                    audioKbps = (bits / dt / 1000.0).toInt()
                }
            }
            lastAudioBytes = audioBytesSent
            lastAudioBytesAtMs = nowEl
        }
        if (videoFramesSent != null) {
            if (lastVideoFramesAtMs > 0L && videoFramesSent > lastVideoFramesSent) {
                val dt = (nowEl - lastVideoFramesAtMs) / 1000.0
                // For example, 90 more frames over 3.0 s gives 30.0 fps; intervals under 0.35 s
                // keep the old value.
                if (dt >= 0.35) {
                    videoFps = (videoFramesSent - lastVideoFramesSent) / dt
                }
            }
            lastVideoFramesSent = videoFramesSent
            lastVideoFramesAtMs = nowEl
        }

        // Converts seconds to milliseconds and treats zero or negative as missing, so 0.085
        // becomes 85 ms.
        val rttMs = rttSec?.takeIf { it > 0.0 }?.let { it * 1000.0 }
        // Null while disconnected; this null check alone decides the snapshot's iceConnected flag.
        val iceMs = iceConnectedAtMs.takeIf { it > 0L }?.let { nowEl - it }
        val lastLag = lastProbeVideoEncodeLagMs.get().takeIf { it >= 0L }
        val peak = encoderNoOutputPeak.get()
        val rxJb: Double?
        val rxFreeze: Long?
        synchronized(lock) {
            rxJb = receiverVideoJbMs
            rxFreeze = receiverFreezeCount
        }
        val hints = buildHints(
            rttMs = rttMs,
            encodeLagMs = lastLag,
            audioEnablePending = audioEnablePending,
            audioTrackEnabled = audioTrackEnabled,
            encoderPeak = peak,
            videoFps = videoFps,
            videoBitrateKbps = videoKbps,
            receiverVideoJbMs = rxJb,
        )
        val next = Snapshot(
            updatedAtMs = nowWall,
            mirroring = mirroring,
            iceConnected = iceMs != null,
            rttMs = rttMs,
            videoBitrateKbps = videoKbps,
            audioBitrateKbps = audioKbps,
            videoOutboundFps = videoFps,
            encoderNoOutputPeak = peak,
            audioTrackEnabled = audioTrackEnabled,
            audioEnablePending = audioEnablePending,
            msSinceIceConnected = iceMs,
            lastProbeId = lastProbeId.get(),
            lastProbeVideoEncodeLagMs = lastLag,
            lastProbeAtMs = lastProbeAtMs.get().takeIf { it > 0L },
            receiverVideoJbMs = rxJb,
            receiverFreezeCount = rxFreeze,
            causationHints = hints,
        )
        // Readers of snapshot see either the old or the new value whole; the line is logged only
        // while mirroring.
        synchronized(lock) { snapshot = next }
        if (mirroring) {
            Log.i(TAG, formatLogLine(next))
        }
    }

    fun applyReceiverStats(json: JSONObject) {
        if (!debugActive()) return
        // A missing or non-numeric key gives NaN or -1, stored as null; every report replaces both
        // values, so a report without a key clears the older reading.
        val jb = json.optDouble("videoJbMs", Double.NaN).takeIf { !it.isNaN() }
        val freeze = json.optLong("freezeCount", -1L).takeIf { it >= 0 }
        synchronized(lock) {
            receiverVideoJbMs = jb
            receiverFreezeCount = freeze
            // Logging follows the last published snapshot, so receiver reports are logged only
            // after an applyStats call that had mirroring set.
            if (snapshot.mirroring) {
                Log.i(
                    TAG,
                    "rx videoJb=${jb?.toInt()?.let { "${it}ms" } ?: "—"}" +
                        " freezeCount=${freeze ?: "—"}",
                )
            }
        }
    }

    /**
     * Probe ids and lastProbeAtMs are left untouched here, so probe ids keep rising across
     * sessions.
     */
    fun resetSession() {
        if (!debugActive()) return
        synchronized(lock) {
            iceConnectedAtMs = 0L
            pendingProbeAtMs = 0L
            receiverVideoJbMs = null
            receiverFreezeCount = null
            lastVideoBytes = BigInteger.ZERO
            lastVideoBytesAtMs = 0L
            lastVideoFramesSent = 0L
            lastVideoFramesAtMs = 0L
            lastAudioBytes = BigInteger.ZERO
            lastAudioBytesAtMs = 0L
            encoderNoOutputPeak.set(0)
            lastProbeVideoEncodeLagMs.set(-1L)
            snapshot = Snapshot.IDLE
        }
    }

    private fun buildHints(
        rttMs: Double?,
        encodeLagMs: Long?,
        audioEnablePending: Boolean,
        audioTrackEnabled: Boolean,
        encoderPeak: Int,
        videoFps: Double?,
        videoBitrateKbps: Int,
        receiverVideoJbMs: Double?,
    ): List<String> {
        // Each check runs on its own in a fixed order. The thresholds are 80 ms RTT, 60 ms probe
        // lag, a no-output peak of 8, under 12 fps while sending more than 100 kbps, and a
        // receiver jitter buffer of 150 ms.
        val hints = ArrayList<String>(4)
        if (rttMs != null && rttMs >= 80.0) {
            hints.add("网络 RTT≈${rttMs.toInt()}ms，端到端会随链路抬升")
        }
        if (encodeLagMs != null && encodeLagMs >= 60L) {
            hints.add("探针后首帧进编码器 ${encodeLagMs}ms，优先查采集/海思编码排队")
        }
        // A pending enable takes precedence, so a track that is not yet enabled is not also
        // reported as disabled.
        if (audioEnablePending) {
            hints.add("音频仍在 ICE 后保护延迟内（约 300ms）")
        } else if (!audioTrackEnabled) {
            hints.add("音频轨未启用，检查权限或 MediaProjection 采集")
        }
        if (encoderPeak >= 8) {
            hints.add("编码器 NO_OUTPUT 峰值=$encoderPeak，队列曾吃紧")
        }
        // The bitrate condition keeps a nearly idle stream from being flagged for its low frame
        // rate.
        if (videoFps != null && videoFps < 12.0 && videoBitrateKbps > 100) {
            hints.add("出站帧率偏低（≈${String.format("%.1f", videoFps)}fps），编码或采集可能跟不上")
        }
        if (receiverVideoJbMs != null && receiverVideoJbMs >= 150.0) {
            // Reuses the earlier sender thresholds to decide which side the buffer hint points at;
            // a 200 ms buffer with 90 ms RTT gets the shared-pressure wording.
            val senderBusy = (rttMs != null && rttMs >= 80.0) ||
                (encodeLagMs != null && encodeLagMs >= 60L) ||
                encoderPeak >= 8
            if (senderBusy) {
                hints.add("收端 video JB≈${receiverVideoJbMs.toInt()}ms（发送端也有压力，需一起看）")
            } else {
                hints.add("收端 video JB≈${receiverVideoJbMs.toInt()}ms，优先查 TV/浏览器播放缓冲")
            }
        }
        // The fallback keeps the hint list non-empty whenever stats are applied.
        if (hints.isEmpty()) {
            hints.add("发送端与收端 JB 暂无明显异常")
        }
        return hints
    }

    /**
     * Builds one key=value log line with a dash for missing values. For the audio field, pending
     * outranks on.
     */
    private fun formatLogLine(s: Snapshot): String {
        val rtt = s.rttMs?.let { "${it.toInt()}ms" } ?: "—"
        val fps = s.videoOutboundFps?.let { String.format("%.1f", it) } ?: "—"
        val audio = when {
            s.audioEnablePending -> "pending"
            s.audioTrackEnabled -> "on"
            else -> "off"
        }
        val probeLag = s.lastProbeVideoEncodeLagMs?.let { "${it}ms" } ?: "—"
        val rxJb = s.receiverVideoJbMs?.let { "${it.toInt()}ms" } ?: "—"
        val hintsText = s.causationHints.joinToString(" | ")
        return buildString {
            append("ice=").append(if (s.iceConnected) "up" else "down")
            append(" rtt=").append(rtt)
            append(" vKbps=").append(s.videoBitrateKbps)
            append(" aKbps=").append(s.audioBitrateKbps)
            append(" fps=").append(fps)
            append(" audio=").append(audio)
            append(" encNoOutPeak=").append(s.encoderNoOutputPeak)
            append(" probeEncodeLag=").append(probeLag)
            append(" rxVideoJb=").append(rxJb)
            append(" hints=").append(hintsText)
        }
    }
}
