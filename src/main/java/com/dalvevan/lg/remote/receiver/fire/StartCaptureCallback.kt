/*
 * Forwards mirror capture output to FireReceiverController. Video frames with null raw data, and
 * audio with a null buffer or info, are dropped. Timestamps are divided by 1000 (integer
 * division): a presentationTimeUs of 33366 becomes 33.
 */
package com.dalvevan.lg.remote.receiver.fire

import android.media.MediaCodec
import app.dispatch2.MirrorDataCallback
import java.nio.ByteBuffer

class StartCaptureCallback : MirrorDataCallback {
    override fun onVideoData(
        frameRawData: ByteArray?, frameData: ByteArray?, pts: Long, isKeyFrame: Boolean,
        isConfig: Boolean
    ) {
        FireReceiverController.sendVideoData(
            frameRawData ?: return,
            pts / 1000,
            isKeyFrame,
            isConfig
        )
    }

    override fun onAudioData(buffer: ByteBuffer?, info: MediaCodec.BufferInfo?) {
        if (buffer == null || info == null) return
        // get() copies the remaining bytes and moves the buffer's position to its limit, so the
        // buffer passed on below has nothing left to read.
        val data = ByteArray(buffer.remaining())
        buffer.get(data)
        FireReceiverController.sendAudioData(
            data,
            buffer,
            info.presentationTimeUs / 1000
        )
    }
}
