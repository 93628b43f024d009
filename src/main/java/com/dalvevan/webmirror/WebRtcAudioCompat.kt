package com.dalvevan.webmirror

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.projection.MediaProjection
import android.os.Build
import app.ui4.Logger2
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * The phone's playback audio, captured through the session's MediaProjection (API 29+). The app's
 * WebRTC build bound the projection to its audio module; the served stream-webrtc-android module
 * has no such hook, so the engine's record callback takes each buffer from here instead.
 */
internal object PlaybackCapture {
    private var projection: MediaProjection? = null
    private var record: AudioRecord? = null
    private var format = 0 to 0

    @Synchronized
    fun bind(projection: MediaProjection) {
        release()
        this.projection = projection
    }

    @Synchronized
    fun release() {
        record?.let {
            try { it.stop() } catch (e: IllegalStateException) { }
            it.release()
        }
        record = null
        projection = null
    }

    /**
     * Fills [out] with playback audio in the recorder's format (16-bit PCM, [sampleRate] Hz,
     * [channelCount] channels); returns the bytes read, or 0 without a usable capture.
     */
    fun read(out: ByteArray, sampleRate: Int, channelCount: Int): Int {
        // The blocking read runs outside the lock, so release() (whose stop ends the read) is
        // never held up by it.
        val record = recordFor(out.size, sampleRate, channelCount) ?: return 0
        return record.read(out, 0, out.size, AudioRecord.READ_BLOCKING).coerceAtLeast(0)
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    private fun recordFor(size: Int, sampleRate: Int, channelCount: Int): AudioRecord? {
        val projection = projection ?: return null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        if (record == null || format != (sampleRate to channelCount)) {
            record?.release()
            record = null
            format = sampleRate to channelCount
            try {
                val config = AudioPlaybackCaptureConfiguration.Builder(projection)
                    .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                    .addMatchingUsage(AudioAttributes.USAGE_GAME)
                    .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                    .build()
                val audioFormat = AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(sampleRate)
                    .setChannelMask(if (channelCount == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO)
                    .build()
                record = AudioRecord.Builder()
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(size * 4)
                    .setAudioPlaybackCaptureConfig(config)
                    .build()
                    .also { it.startRecording() }
            } catch (e: Exception) {
                Logger2.logWithThrowable("WebRtcEngine", "playback capture unavailable: ${e.message}", e)
                this.projection = null
                return null
            }
        }
        return record
    }
}

/** Binds the session's projection as the source of the audio that the module's buffers carry. */
internal fun JavaAudioDeviceModule.setMediaProjection(projection: MediaProjection) {
    PlaybackCapture.bind(projection)
}
