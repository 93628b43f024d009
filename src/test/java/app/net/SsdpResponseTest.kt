package app.net

import java.net.DatagramPacket
import org.junit.Assert.assertEquals
import org.junit.Test

class SsdpResponseTest {

  private fun parse(text: String) = text.toByteArray(Charsets.US_ASCII).let { SsdpResponse(DatagramPacket(it, it.size)) }

  @Test
  fun parsesStartLineAndHeadersOfATvAnswer() {
    val response = parse(
      "HTTP/1.1 200 OK\r\nCache-Control: max-age=1800\r\nLocation: http://127.0.0.1:1832/desc.xml\r\n" +
        "st: urn:lge-com:service:webos-second-screen:1\r\n\r\n")
    assertEquals("HTTP/1.1 200 OK", response.startLine)
    assertEquals("http://127.0.0.1:1832/desc.xml", response.headers["LOCATION"])
    assertEquals("urn:lge-com:service:webos-second-screen:1", response.headers["ST"])
  }

  @Test
  fun linesWithoutColonAreSkippedAndTextAfterTheLastBreakDropped() {
    val response = parse("NOTIFY * HTTP/1.1\nNTS alive\nUSN: uuid:1\nSERVER: tail")
    assertEquals(mapOf("USN" to "uuid:1"), response.headers.toMap())
  }
}
