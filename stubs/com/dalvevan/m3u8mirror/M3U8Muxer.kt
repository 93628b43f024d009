// Stand-in for the HLS muxer M3U8Muxer with its native library libm3u8mirror_native (the first
// commit's JNI wrapper waits in src/pending/java; the library can't be had): the members its
// callers use, in plain Kotlin. H.264 frames (Annex B) and AAC frames become MPEG-TS segments of
// about segmentDuration seconds, each starting at a key frame, under basePath, listed in a live
// playlist basePath/mirror.m3u8 (the last six segments); once the first segment is listed,
// M3U8MirrorManager.onM3U8Ready() is called, as the library does.
package com.dalvevan.m3u8mirror

import android.media.MediaCodec
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

class M3U8Muxer {
    private var dir: File? = null
    private var segmentUs = 1_000_000L
    private var out: FileOutputStream? = null
    private var index = 0
    private var segmentStartUs = -1L
    private val segments = ArrayList<Pair<String, Double>>()
    private var firstSequence = 0
    private var ready = false
    private val counters = IntArray(4)

    @Synchronized
    fun start(basePath: String, segmentDuration: Double = 1.0) {
        dir = File(basePath).apply { mkdirs() }
        segmentUs = (segmentDuration * 1_000_000).toLong()
    }

    @Synchronized
    fun stop() {
        out?.close()
        out = null
        dir = null
    }

    @Synchronized
    fun sendVideoPacket(data: ByteBuffer, size: Int, pts: Long, isKeyFrame: Boolean, isConfigFrame: Boolean) {
        // A config frame reaches the muxer again in front of the next key frame.
        if (isConfigFrame || dir == null) return
        if (isKeyFrame && (out == null || pts - segmentStartUs >= segmentUs)) nextSegment(pts)
        if (out == null) return
        val frame = ByteArray(size).also { data.duplicate().apply { rewind() }.get(it) }
        // An access unit delimiter first, as MPEG-TS readers expect.
        writePes(VIDEO_PID, 0xE0, byteArrayOf(0, 0, 0, 1, 9, 0xF0.toByte()) + frame, pts, true)
    }

    @Synchronized
    fun sendAudioPacket(data: ByteBuffer, info: MediaCodec.BufferInfo, sampleRate: Int) {
        if (out == null || info.size <= 0) return
        val frame = ByteArray(info.size)
        data.duplicate().apply { position(info.offset); limit(info.offset + info.size) }.get(frame)
        writePes(AUDIO_PID, 0xC0, adts(frame.size, sampleRate, 2) + frame, info.presentationTimeUs, false)
    }

    private fun nextSegment(pts: Long) {
        val folder = dir ?: return
        out?.let {
            it.close()
            segments += "segment_$index.ts" to (pts - segmentStartUs) / 1_000_000.0
            index++
            while (segments.size > 6) {
                File(folder, segments.removeAt(0).first).delete()
                firstSequence++
            }
            writePlaylist(folder)
        }
        segmentStartUs = pts
        out = FileOutputStream(File(folder, "segment_$index.ts"))
        writeTables()
        if (segments.isNotEmpty() && !ready) {
            ready = true
            M3U8MirrorManager.onM3U8Ready()
        }
    }

    private fun writePlaylist(folder: File) {
        val target = Math.ceil(segments.maxOf { it.second }).toInt().coerceAtLeast(1)
        val text = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$target\n")
            .append("#EXT-X-MEDIA-SEQUENCE:$firstSequence\n")
        segments.forEach { (name, seconds) -> text.append("#EXTINF:%.3f,\n%s\n".format(java.util.Locale.US, seconds, name)) }
        val tmp = File(folder, "mirror.m3u8.tmp")
        tmp.writeText(text.toString())
        tmp.renameTo(File(folder, "mirror.m3u8"))
    }

    private fun writeTables() {
        writeSection(0, 0x00, byteArrayOf(0, 1, 0xC1.toByte(), 0, 0, 0, 1,
            (0xE0 or (PMT_PID shr 8)).toByte(), PMT_PID.toByte()), 1)
        val pmt = byteArrayOf(0, 1, 0xC1.toByte(), 0, 0, (0xE0 or (VIDEO_PID shr 8)).toByte(), VIDEO_PID.toByte(), 0xF0.toByte(), 0) +
            stream(0x1B, VIDEO_PID) + stream(0x0F, AUDIO_PID)
        writeSection(PMT_PID, 0x02, pmt, 3)
    }

    private fun stream(type: Int, pid: Int) =
        byteArrayOf(type.toByte(), (0xE0 or (pid shr 8)).toByte(), pid.toByte(), 0xF0.toByte(), 0)

    private fun writeSection(pid: Int, tableId: Int, body: ByteArray, counter: Int) {
        val length = body.size + 4
        val section = byteArrayOf(tableId.toByte(), (0xB0 or (length shr 8)).toByte(), length.toByte()) + body
        val crc = crc32(section)
        val payload = byteArrayOf(0) + section + byteArrayOf((crc shr 24).toByte(), (crc shr 16).toByte(), (crc shr 8).toByte(), crc.toByte())
        val packet = ByteArray(188) { 0xFF.toByte() }
        packet[0] = 0x47; packet[1] = (0x40 or (pid shr 8)).toByte(); packet[2] = pid.toByte()
        packet[3] = (0x10 or (counters[counter]++ and 0x0F)).toByte()
        payload.copyInto(packet, 4)
        out?.write(packet)
    }

    private fun writePes(pid: Int, streamId: Int, frame: ByteArray, ptsUs: Long, pcr: Boolean) {
        val pts90k = (ptsUs * 9 / 100) + 63_000
        val header = ByteArrayOutputStream()
        header.write(byteArrayOf(0, 0, 1, streamId.toByte()))
        val pesLength = if (streamId == 0xE0) 0 else frame.size + 8
        header.write(pesLength shr 8); header.write(pesLength)
        header.write(0x80); header.write(0x80); header.write(5)
        header.write((0x21 or ((pts90k shr 29) and 0x0E).toInt()))
        header.write((pts90k shr 22).toInt()); header.write(((pts90k shr 14) or 1).toInt())
        header.write((pts90k shr 7).toInt()); header.write(((pts90k shl 1) or 1).toInt())
        header.write(frame)
        val pes = header.toByteArray()
        val counter = if (pid == VIDEO_PID) 0 else 2
        var pos = 0
        var first = true
        while (pos < pes.size) {
            val packet = ByteArray(188)
            packet[0] = 0x47
            packet[1] = ((if (first) 0x40 else 0) or (pid shr 8)).toByte(); packet[2] = pid.toByte()
            var field: ByteArray? = null
            if (first && pcr) {
                val base = pts90k - 9_000
                field = byteArrayOf(0x10, (base shr 25).toByte(), (base shr 17).toByte(), (base shr 9).toByte(),
                    (base shr 1).toByte(), (((base and 1) shl 7) or 0x7E).toByte(), 0)
            }
            val room = 184 - (field?.let { it.size + 1 } ?: 0)
            val payload = minOf(room, pes.size - pos)
            val stuffing = room - payload
            // Stuffing in the adaptation field fills the last packet.
            if (stuffing > 0) field = when {
                field != null -> field + ByteArray(stuffing) { 0xFF.toByte() }
                stuffing == 1 -> ByteArray(0)
                else -> byteArrayOf(0) + ByteArray(stuffing - 2) { 0xFF.toByte() }
            }
            packet[3] = ((if (field != null) 0x30 else 0x10) or (counters[counter]++ and 0x0F)).toByte()
            var at = 4
            if (field != null) {
                packet[at++] = field.size.toByte()
                field.copyInto(packet, at); at += field.size
            }
            System.arraycopy(pes, pos, packet, at, payload)
            pos += payload
            first = false
            out?.write(packet)
        }
    }

    private fun adts(length: Int, sampleRate: Int, channels: Int): ByteArray {
        val rates = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)
        val rate = rates.indexOf(sampleRate).let { if (it < 0) 4 else it }
        val full = length + 7
        return byteArrayOf(0xFF.toByte(), 0xF1.toByte(), ((1 shl 6) or (rate shl 2) or (channels shr 2)).toByte(),
            (((channels and 3) shl 6) or (full shr 11)).toByte(), (full shr 3).toByte(), (((full and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte())
    }

    private fun crc32(data: ByteArray): Int {
        var crc = -1
        for (b in data) {
            crc = crc xor ((b.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return crc
    }

    private companion object {
        const val PMT_PID = 0x1000
        const val VIDEO_PID = 0x100
        const val AUDIO_PID = 0x101
    }
}
