/*
 * Frames AAC audio for the audio socket by adding a little-endian header and an ADTS header to
 * each payload. sendData builds the packet, and the base Sender queues it for its background
 * writer thread.
 */
package com.dalvevan.lg.remote.receiver.fire.mirror.sender

import java.io.IOException
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class AudioSender @Throws(IOException::class) constructor(socket: Socket) :
    Sender(socket, "AudioSender") {
    /**
     * Writes a 7-byte ADTS header whose 13-bit frame length is split across bytes 4 to 6: the top
     * 2 bits are added to 128, then the middle 8 bits, then the low 3 bits shifted left 5 plus
     * 0x1F. For packetLen 107 this gives bytes 128, 13 and 127.
     */
    private fun addADTSHeader(packet: ByteBuffer, packetLen: Int) {
        packet.put(0xFF.toByte())
        packet.put(0xF9.toByte())
        packet.put(0x50.toByte())
        packet.put((128 + (packetLen shr 11)).toByte())
        packet.put((packetLen and 0x7FF shr 3).toByte())
        packet.put(((packetLen and 7 shl 5) + 0x1F).toByte())
        packet.put(0xFC.toByte())
    }

    fun sendData(data: ByteArray, len: Int, pts: Long) {
        val dts = System.currentTimeMillis()
        // The packet holds a 20-byte header (4-byte length, 8-byte pts, 8-byte dts), then the
        // 7-byte ADTS header, then the payload.
        val allocate = ByteBuffer.allocateDirect(len + 20 + 7)
        allocate.order(ByteOrder.LITTLE_ENDIAN)
        // The length field counts the ADTS header plus the payload, so a 100-byte payload is
        // recorded as 107.
        allocate.putInt(len + 7)
        allocate.putLong(pts)
        allocate.putLong(dts)
        addADTSHeader(allocate, len + 7)
        allocate.put(data)
        allocate.flip()
        val copyRange =
            allocate.array().copyOfRange(allocate.position() + allocate.arrayOffset(), allocate.arrayOffset() + allocate.limit())
        allocate.clear()
        pushPacket(copyRange)
    }
}
