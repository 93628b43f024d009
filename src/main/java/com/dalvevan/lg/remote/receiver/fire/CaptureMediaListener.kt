/*
 * Forwards captured audio and video to FireReceiverController, dividing each timestamp by 1000
 * before sending.
 */
package com.dalvevan.lg.remote.receiver.fire

import android.media.MediaCodec
import app.task.MediaListener
import java.nio.ByteBuffer

class CaptureMediaListener : MediaListener {

    override fun onAudioData(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        val rawData = ByteArray(buffer.remaining())
        buffer.get(rawData)
        // Microseconds become milliseconds here, e.g. 1,500,000 µs becomes 1500; the copied bytes
        // and the buffer are both passed on.
        FireReceiverController.sendAudioData(
            rawData,
            buffer,
            info.presentationTimeUs / 1000
        )
    }

    override fun onVideoData(
        frameRawData: ByteArray,
        frameData: ByteArray,
        pts: Long,
        isKeyFrame: Boolean,
        isConfig: Boolean
    ) {
        // Video pts is divided by the same factor of 1000; frameData is not forwarded.
        FireReceiverController.sendVideoData(frameRawData, pts / 1000, isKeyFrame, isConfig)
    }
}
