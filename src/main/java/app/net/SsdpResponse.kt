/*
 * Parses an SSDP datagram as US-ASCII text when the object is constructed. The first line becomes
 * startLine, and each later line that contains a colon becomes an entry in headers. CRLF line
 * endings are preferred, with a bare LF as the fallback.
 */
package app.net

import java.net.DatagramPacket
import java.nio.charset.Charset
import java.util.HashMap

class SsdpResponse(val packet: DatagramPacket) {
  val headers: HashMap<String, String> = HashMap()
  var startLine: String = ""

  init {
    parse()
  }

  private fun parse() {
    val bytes = packet.data
    if (bytes == null || bytes.isEmpty()) return
    val text = String(packet.data, ASCII_CHARSET)
    // If the text has no line break at all, both startLine and headers stay empty.
    val lineBreakParts: Pair<Int, Int> = when {
      -1 != text.indexOf("\r\n") -> text.indexOf("\r\n") to text.indexOf("\r\n") + 2
      -1 != text.indexOf("\n") -> text.indexOf("\n") to text.indexOf("\n") + 1
      else -> return
    }
    startLine = text.substring(0, lineBreakParts.first)
    var currentIndex = lineBreakParts.second
    while (currentIndex < text.length) {
      val crlfEnd = text.indexOf("\r\n", currentIndex)
      val lineEndParts: Pair<String, Int> = when {
        -1 != crlfEnd -> text.substring(currentIndex, crlfEnd) to crlfEnd + 2
        else -> {
          val lfEnd = text.indexOf("\n", currentIndex)
          // Text after the last line break is dropped, so a final header without a terminator is
          // not stored.
          if (-1 != lfEnd) text.substring(currentIndex, lfEnd) to lfEnd + 1
          else return
        }
      }
      val line = lineEndParts.first
      val colonIndex = line.indexOf(":")
      if (-1 != colonIndex) {
        val key = line.substring(0, colonIndex).uppercase()
        val value = line.substring(colonIndex + 1).trim()
        // Keys are uppercased, so lookups must use uppercase names; a repeated header keeps its
        // last value.
        headers[key] = value
      }
      currentIndex = lineEndParts.second
    }
  }

  companion object {
    val ASCII_CHARSET: Charset = Charset.forName("US-ASCII")
  }
}
