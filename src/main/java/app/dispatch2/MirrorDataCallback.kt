package app.dispatch2

import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * Every method has an empty default body, so an implementer overrides only the streams it
 * consumes. Raw audio has two overloads, one for short samples and one for float samples.
 */
interface MirrorDataCallback {

    /**
     * 视频数据采集回调，采集到的数据通过这个回调返回
     *
     * @param data   编码后的视频数据
     * @param config SPS, PPS 编码信息
     * @param timeMs 采样时间戳
     * @param isKey  是否为关键帧，true - 关键帧，false - 非关键帧
     */
    fun onVideoData(data: ByteArray?, config: ByteArray?, timeMs: Long, isKey: Boolean, isEnd: Boolean) {}

    /**
     * 音频数据采集回调，编码后的数据通过这个回调返回
     *
     * @param buffer     编码后的音频数据
     * @param bufferInfo 编码的缓冲区信息
     */
    fun onAudioData(buffer: ByteBuffer?, bufferInfo: MediaCodec.BufferInfo?) {}

    /**
     * 音频原始数据采集回调，未编码数据通过这个回调方法返回(short类型)
     *
     * @param shortBuffer 音频数据
     * @param ptsMs 采样时间戳
     */
    fun onAudioRawData(shortBuffer: ShortArray, ptsMs: Long) {}

    /**
     * 音频原始数据采集回调，未编码数据通过这个回调方法返回(float类型)
     *
     * @param floatArray 音频数据
     * @param ptsMs 采样时间戳
     */
    fun onAudioRawData(floatArray: FloatArray, ptsMs: Long) {}

}
