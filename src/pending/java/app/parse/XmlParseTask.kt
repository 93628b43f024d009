/*
 * Defers one XML parse: each invoke passes the stored parser, both callbacks and the reader to
 * Rn.a and returns its result.
 */
package app.parse

import com.inmobi.media.Rn
import org.xmlpull.v1.XmlPullParser

class XmlParseTask(
    val parser: XmlPullParser,
    val reader: Rn,
    val startCallback: kotlin.jvm.internal.OooOo00_2,
    val endCallback: kotlin.jvm.internal.OooOo00_2,
) : () -> Any? {
    override fun invoke(): Any? = Rn.a(parser, startCallback, reader, endCallback)
}
