package app.task

import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * Every callback has an empty default body, so implementers override only what they need.
 */
interface MediaListener {
    /**
     * 视频数据回调
     * @param data 视频数据
     * @param info 视频信息
     * @param keyFrame 是否是关键帧
     * @param configFrame 是否是配置帧
     */
    fun onVideoData(data: ByteArray, info: ByteArray, time: Long, keyFrame: Boolean, configFrame: Boolean) {

    }

    /**
     * 音频数据回调
     * @param data 音频数据
     * @param info 音频信息
     */
    fun onAudioData(data: ByteBuffer, info: MediaCodec.BufferInfo) {

    }

    /**
     * pcm数据回调
     * @param data 音频数据
     * @param time 音频时间
     */
    fun onAudioRawData(data: ShortArray, time: Long) {

    }

    /**
     * float pcm数据回调
     * @param data 音频数据
     * @param time 音频时间
     */
    fun onAudioRawData(data: FloatArray, time: Long) {

    }
}
