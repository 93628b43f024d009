package app.encoding

import app.serialization.descriptors.ValueDescriptor
import app.serialization.encoding.BaseEncoder
import app.serialization.modules.EncoderModule
import app.serialization.values.EncodedString

/**
 * Encoder that writes each encoded string into the sink under a fixed key.
 */
internal class StringEncoder(
    private val sink: StringSink,
    private val key: String,
    private val module: ValueDescriptor,
) : BaseEncoder() {

    /**
     * The module comes from the sink's format, so this encoder resolves serializers the same way
     * as its sink.
     */
    override fun getSerializersModule(): EncoderModule {
        return sink.format.module
    }

    /**
     * Every call writes under the same key, so all strings from this encoder go to one entry.
     */
    override fun encodeString(value: String) {
        val encoded = EncodedString(value, false, module)
        sink.put(key, encoded)
    }
}
