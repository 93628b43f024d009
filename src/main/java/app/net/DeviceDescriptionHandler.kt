/*
 * SAX handler that copies the text of known device-description elements onto the given UpnpDevice
 * and records every element's text by tag name in values. startElement clears the text buffer,
 * characters appends to it, and endElement consumes and resets it.
 */
package app.net

import java.util.HashMap
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class DeviceDescriptionHandler(val device: UpnpDevice) : DefaultHandler() {
  val values: HashMap<String, String> = HashMap()
  /**
   * Text collected since the last start or end tag; characters may be called several times for one
   * element, so the pieces are joined.
   */
  var currentText: String? = null

  override fun characters(ch: CharArray?, start: Int, length: Int) {
    if (ch == null) return
    currentText = currentText?.let { it + String(ch, start, length) }
      ?: String(ch, start, length)
  }

  override fun endElement(uri: String?, localName: String?, qName: String?) {
    if (qName == null) return
    if ("friendlyName" == qName) device.friendlyName = currentText
    else if ("manufacturer" == qName) device.manufacturer = currentText
    else if ("modelNumber" == qName) device.modelNumber = currentText
    else if ("modelName" == qName) device.modelName = currentText
    else if ("UDN" == qName) device.udn = currentText
    else if ("sec:ProductCap" == qName) device.productCap = currentText
    // Tags are matched on qName, so a prefixed tag must match exactly. A repeated tag overwrites
    // the earlier value, and a parent closing after its children gets only the text after its last
    // child.
    values[qName] = currentText.orEmpty()
    currentText = null
  }

  override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
    currentText = null
  }
}
