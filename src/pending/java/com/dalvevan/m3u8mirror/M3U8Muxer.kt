/*
 * Wraps a native library that muxes encoded audio and video packets into HLS segments under a
 * directory. start allocates the native muxer, the send methods forward packets with a timescale
 * of 1000000, and stop releases it. start must come before any send, and stop comes last.
 */
package com.dalvevan.m3u8mirror

import android.media.MediaCodec
import app.ui4.Logger2
import java.nio.ByteBuffer

/**
 * M3U8 复用器
 *
 * 使用JNI实现原生音视频复用的Kotlin接口
 */
class M3U8Muxer {
    private var nativeTSMuxer: Long = 0
    companion object {
        private const val TAG = "NativeWrapper"
    }

    init {
        System.loadLibrary("m3u8mirror_native")
    }

    fun sendAudioPacket(data: ByteBuffer, info: MediaCodec.BufferInfo, sampleRate: Int) {
        Logger2.log("NativeWrapper", "send sendAudioBuffer size=${info.size}")
        // The key-frame flag is read from the codec flags bit. presentationTimeUs is passed as dts
        // in microseconds, and the channel count is fixed at 2.
        val isKeyFrame = (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
        nativeSendAudioPacket(data ,  info.size ,   info.presentationTimeUs ,  1000000 , isKeyFrame , sampleRate , 2 )
    }

    fun sendVideoPacket(data: ByteBuffer, size: Int, pts: Long,isKeyFrame: Boolean, isConfigFrame: Boolean) {
        Logger2.log(
            "NativeWrapper",
            "cyl send sendVideoBuffer isKeyFrame=$isKeyFrame isConfigFrame=$isConfigFrame"
        )
        nativeSendVideoPacket(data ,   size ,   pts ,  1000000 ,   isKeyFrame ,   isConfigFrame )
    }

    private external fun nativeSendAudioPacket(data: ByteBuffer, size: Int, dts: Long, timeScale: Int, isKeyFrame: Boolean, sampleRate: Int, channelCount: Int)

    private external fun nativeSendVideoPacket(data: ByteBuffer, size: Int, dts: Long, timeScale: Int, isKeyFrame: Boolean, isConfigFrame: Boolean)

    private external fun nativeAllocateMuxer(basePath: String, segmentDuration: Double)

    private external fun nativeReleaseMuxer()

    /**
     * segmentDuration defaults to 1.0.
     */
    fun start(basePath: String,        segmentDuration: Double = 1.0) {
        nativeAllocateMuxer(basePath,segmentDuration)
    }

    fun stop() {
        nativeReleaseMuxer()
    }
}
