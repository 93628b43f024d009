package recorder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.projection.MediaProjection
import android.os.Build
import android.view.Surface
import app.dispatch2.MirrorDataCallback
import app.dispatch2.MirrorStartParams
import app.dispatch2.RecorderEvent
import app.ui4.Logger2
import java.nio.ByteBuffer

/**
 * The screen recorder that CaptureManager holds while a capture runs. The projection's virtual
 * display draws into the input surface of a MediaCodec video encoder; with audio on (and the
 * microphone permission that playback capture needs) the phone's playback is read through the
 * same projection and handed over raw (an empty audioFormat, PCM in the audioFormatParam
 * encoding) or encoded by a second MediaCodec. Each stream that runs reports READY; a stream that
 * fails while recording reports STOPPED. release() ends everything and reports nothing.
 *
 * Video frames reach the callback as onVideoData(frame, frameData, ptsUs, isKeyFrame, isConfig):
 * frame is the encoder's output; frameData is the same, with the last codec config (SPS/PPS) in
 * front of key frames so that a segment starting there decodes on its own.
 */
class MirrorRecorder(
    private val context: Context,
    private val params: MirrorStartParams,
    private val callback: MirrorDataCallback,
    private val onEvent: (RecorderEvent) -> Unit,
) {
    private var videoCodec: MediaCodec? = null
    private var inputSurface: Surface? = null
    var virtualDisplay: VirtualDisplay? = null
        private set
    private var audioRecord: AudioRecord? = null
    private var audioCodec: MediaCodec? = null
    private val threads = ArrayList<Thread>()
    private var codecConfig: ByteArray? = null

    @Volatile
    var isRecording = false
        private set

    /** Changes the running video encoder's bit rate (the AirPlay sender adapts it to the link). */
    fun setBitrate(bitsPerSecond: Int) {
        videoCodec?.setParameters(android.os.Bundle().apply { putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitsPerSecond) })
    }

    fun start(projection: MediaProjection) {
        check(!isRecording) { "already recording" }
        isRecording = true
        try {
            startVideo(projection)
        } catch (e: Exception) {
            Logger2.logError(TAG, "video encoder start failed", e)
            stopWith(RecorderEvent.STOPPED)
            return
        }
        if (params.enableAudio) {
            try {
                startAudio(projection)
            } catch (e: Exception) {
                // Audio is optional: the screen keeps mirroring without it.
                Logger2.logError(TAG, "audio capture start failed", e)
                releaseAudio()
            }
        }
    }

    private fun startVideo(projection: MediaProjection) {
        val format = MediaFormat.createVideoFormat(params.videoFormat, params.videoWidth, params.videoHeight).apply {
            setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
            setInteger(MediaFormat.KEY_BIT_RATE, params.videoBitrate)
            setInteger(MediaFormat.KEY_FRAME_RATE, params.videoFrameRate)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, params.videoIFrameInterval)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setFloat(MediaFormat.KEY_MAX_FPS_TO_ENCODER, params.maxFrameRate.toFloat())
        }
        val codec = MediaCodec.createEncoderByType(params.videoFormat)
        videoCodec = codec
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        inputSurface = codec.createInputSurface()
        codec.start()
        virtualDisplay = projection.createVirtualDisplay(
            "mirror_recorder", params.videoWidth, params.videoHeight,
            context.resources.displayMetrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, inputSurface, null, null
        )
        Logger2.logDebug(TAG, "video ${params.videoWidth}x${params.videoHeight}@${params.videoFrameRate} ${params.videoBitrate}bps")
        onEvent(RecorderEvent.READY)
        spawn("mirror_video") { drainVideo(codec) }
    }

    private fun drainVideo(codec: MediaCodec) {
        val info = MediaCodec.BufferInfo()
        while (isRecording) {
            val index = codec.dequeueOutputBuffer(info, TIMEOUT_US)
            if (index < 0) continue
            val bytes = codec.getOutputBuffer(index)?.let { read(it, info) }
            codec.releaseOutputBuffer(index, false)
            if (bytes == null || bytes.isEmpty()) continue
            if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                codecConfig = bytes
                callback.onVideoData(bytes, bytes, info.presentationTimeUs, false, true)
            } else {
                val key = info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0
                val config = codecConfig
                val frameData = if (key && config != null) config + bytes else bytes
                callback.onVideoData(bytes, frameData, info.presentationTimeUs, key, false)
            }
            if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
        }
    }

    private fun startAudio(projection: MediaProjection) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger2.logWarning(TAG, "no playback capture: video only")
            return
        }
        val raw = params.audioFormat.isEmpty()
        val encoding = if (raw) params.audioFormatParam as Int else AudioFormat.ENCODING_PCM_16BIT
        val channels = if (raw) 2 else params.audioFormatParam as Int
        val capture = AudioPlaybackCaptureConfiguration.Builder(projection)
            .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
            .addMatchingUsage(AudioAttributes.USAGE_GAME)
            .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
            .build()
        val record = AudioRecord.Builder()
            .setAudioFormat(
                AudioFormat.Builder().setEncoding(encoding).setSampleRate(params.audioSampleRate)
                    .setChannelMask(if (channels == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO)
                    .build()
            )
            .setAudioPlaybackCaptureConfig(capture)
            .build()
        audioRecord = record
        val codec = if (raw) null else MediaCodec.createEncoderByType(params.audioFormat).also {
            val format = MediaFormat.createAudioFormat(params.audioFormat, params.audioSampleRate, channels)
            format.setInteger(MediaFormat.KEY_BIT_RATE, params.audioBitrate)
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            it.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            it.start()
        }
        audioCodec = codec
        record.startRecording()
        onEvent(RecorderEvent.READY)
        spawn("mirror_audio") { if (codec == null) readRawAudio(record, encoding) else encodeAudio(record, codec) }
    }

    private fun readRawAudio(record: AudioRecord, encoding: Int) {
        val samples = params.bufferSize * 16
        while (isRecording) {
            val ptsMs = System.currentTimeMillis()
            if (encoding == AudioFormat.ENCODING_PCM_FLOAT) {
                val data = FloatArray(samples)
                val n = record.read(data, 0, samples, AudioRecord.READ_BLOCKING)
                if (n > 0) callback.onAudioRawData(data.copyOf(n), ptsMs)
            } else {
                val data = ShortArray(samples)
                val n = record.read(data, 0, samples)
                if (n > 0) callback.onAudioRawData(data.copyOf(n), ptsMs)
            }
        }
    }

    private fun encodeAudio(record: AudioRecord, codec: MediaCodec) {
        val info = MediaCodec.BufferInfo()
        val start = System.nanoTime()
        while (isRecording) {
            val input = codec.dequeueInputBuffer(TIMEOUT_US)
            if (input >= 0) {
                val buffer = codec.getInputBuffer(input) ?: continue
                buffer.clear()
                val n = record.read(buffer, buffer.remaining())
                codec.queueInputBuffer(input, 0, n.coerceAtLeast(0), (System.nanoTime() - start) / 1000, 0)
            }
            var output = codec.dequeueOutputBuffer(info, 0)
            while (output >= 0) {
                val out = codec.getOutputBuffer(output)
                if (out != null && info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                    out.position(info.offset).limit(info.offset + info.size)
                    callback.onAudioData(out, info)
                }
                codec.releaseOutputBuffer(output, false)
                output = codec.dequeueOutputBuffer(info, 0)
            }
        }
    }

    private fun read(buffer: ByteBuffer, info: MediaCodec.BufferInfo): ByteArray {
        buffer.position(info.offset).limit(info.offset + info.size)
        return ByteArray(info.size).also { buffer.get(it) }
    }

    private fun spawn(name: String, body: () -> Unit) {
        val thread = Thread({
            try {
                body()
            } catch (e: Exception) {
                if (isRecording) {
                    Logger2.logError(TAG, "$name failed", e)
                    stopWith(RecorderEvent.STOPPED)
                }
            }
        }, name)
        synchronized(threads) { threads += thread }
        thread.start()
    }

    /** Ends the recording: display, encoders, playback capture. */
    fun release() {
        stopWith(null)
    }

    @Synchronized
    private fun stopWith(event: RecorderEvent?) {
        val wasRecording = isRecording
        isRecording = false
        val current = Thread.currentThread()
        synchronized(threads) { threads.filter { it !== current }.also { threads.clear() } }
            .forEach { it.join(JOIN_MS) }
        virtualDisplay?.release()
        virtualDisplay = null
        videoCodec?.let { runCatching { it.stop() }; it.release() }
        videoCodec = null
        inputSurface?.release()
        inputSurface = null
        releaseAudio()
        if (wasRecording && event != null) onEvent(event)
    }

    private fun releaseAudio() {
        audioRecord?.let { runCatching { it.stop() }; it.release() }
        audioRecord = null
        audioCodec?.let { runCatching { it.stop() }; it.release() }
        audioCodec = null
    }

    private companion object {
        const val TAG = "MirrorRecorder"
        const val TIMEOUT_US = 10_000L
        const val JOIN_MS = 1_000L
    }
}
