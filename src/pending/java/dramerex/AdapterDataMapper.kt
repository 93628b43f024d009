/*
 * Maps a String through AdapterDataParser, using the gson held by the shared AdapterState.
 */
package dramerex

import java.util.function.UnaryOperator

internal class AdapterDataMapper(private val adapterData: AdapterState) : UnaryOperator<Any?> {
    override fun apply(o: Any?): Any? {
        // Any input that is not a String, null included, fails this cast and throws.
        val s = o as String
        return AdapterDataParser.parse(adapterData.gson, s)
    }
}
