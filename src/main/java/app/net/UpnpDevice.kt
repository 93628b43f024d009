/*
 * Represents a UPnP device found at a description URL, and fetches and parses that description in
 * its constructor, so construction blocks on network I/O. The body is stored as description and
 * parsed with DeviceDescriptionHandler. The handler writes the named fields back onto this object
 * and gathers every element's text into services.
 */
package app.net

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.net.URL
import java.util.HashMap
import java.util.Scanner
import javax.xml.parsers.SAXParserFactory

class UpnpDevice(
  val location: URL,
  val uuid: String,
  val searchType: String?
) {
  var modelNumber: String? = null
  var friendlyName: String? = null
  var manufacturer: String? = null
  var modelName: String? = null
  var udn: String? = null
  var productCap: String? = null
  var services: HashMap<String, String>? = null
  var description: String? = null
  val host: String

  init {
    // The connection is opened outside the try, so a connection failure is thrown from the
    // constructor rather than swallowed.
    val stream = BufferedInputStream(location.openConnection().inputStream)
    var scanner: Scanner? = null
    // Any read or parse failure is ignored, so fields set before the failure keep their values and
    // the rest stay null.
    try {
      // The \A delimiter matches only at the start of input, so next() returns the whole body as
      // one string.
      scanner = Scanner(stream).useDelimiter("\\A")
      description = if (scanner.hasNext()) scanner.next() else ""
      val handler = DeviceDescriptionHandler(this)
      val factory = SAXParserFactory.newInstance()
      // The description comes from the network, so external entities are not resolved.
      try {
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
      } catch (ignored: Exception) {
      }
      factory.newSAXParser().parse(
        ByteArrayInputStream((description ?: "").toByteArray(Charsets.UTF_8)),
        handler
      )
      // services is still null during construction, so a successful parse always fills it with a
      // copy of handler.values.
      if (services == null) {
        services = HashMap<String, String>().apply { putAll(handler.values) }
      }
    } catch (ignored: Exception) {
    } finally {
      stream.close()
      scanner?.close()
    }
    // host is empty when the URL has none.
    host = location.host.orEmpty()
  }
}
