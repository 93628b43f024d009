/*
 * Frames encoded video for the video socket with a little-endian header and queues it through the
 * base Sender.
 */
package com.dalvevan.lg.remote.receiver.fire.mirror.sender

import java.io.IOException
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class VideoSender @Throws(IOException::class) constructor(socket: Socket) :
    Sender(socket, "VideoSender") {

    fun sendData(data: ByteArray, len: Int, pts: Long, isConfigFrame: Boolean) {
        val dts = System.currentTimeMillis()
        // The header is 22 bytes: a 4-byte length, a 2-byte config flag (1 for a config frame), an
        // 8-byte pts and an 8-byte wall-clock dts. A 1000-byte frame gives a 1022-byte packet.
        val allocate = ByteBuffer.allocateDirect(len + 15 + 7)
        allocate.order(ByteOrder.LITTLE_ENDIAN)
        // Unlike the audio packet, the length counts only the payload.
        allocate.putInt(len)
        allocate.putShort(if (isConfigFrame) 1 else 0)
        allocate.putLong(pts)
        allocate.putLong(dts)
        allocate.put(data)
        allocate.flip()
        val copyRange =
            allocate.array().copyOfRange(allocate.position() + allocate.arrayOffset(), allocate.arrayOffset() + allocate.limit())
        allocate.clear()
        pushPacket(copyRange)
    }
}
