/*
 * Calls for writing an XML document: startDocument and endDocument bracket it, and startTag,
 * endTag and text return the writer for chaining. Each may throw I/O, argument or state
 * exceptions.
 */
package app.xml;

import java.io.IOException;

public interface XmlWriter {
  void startDocument() throws IOException, IllegalArgumentException, IllegalStateException;

  void endDocument() throws IOException, IllegalArgumentException, IllegalStateException;

  XmlWriter startTag() throws IOException, IllegalArgumentException, IllegalStateException;

  XmlWriter endTag() throws IOException, IllegalArgumentException, IllegalStateException;

  XmlWriter text() throws IOException, IllegalArgumentException, IllegalStateException;

  void flush() throws IOException, IllegalArgumentException, IllegalStateException;
}
