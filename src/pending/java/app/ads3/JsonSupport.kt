/*
 * Gathers static helpers for a JSON serialization layer and a coroutine flow layer, plus a small
 * keyed-value type. The error builders share excerptAround, which cuts long input or output to a
 * readable window, and jsonDecodingException relies on unexpectedTokenException to add the offset
 * prefix. runWithCoroutineFrame swaps a completion into the execution context for one block call
 * and restores it in a finally block. decodeWithSerializer calls it with the context's own
 * completion. The other functions are independent checks and byte packers that share no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads3

import dramerex.ContinuationWrappers
import android.view.DragEvent
import app.collect.ValueCollector
import app.context.ContextCompletions
import app.coroutines.ContinuationCallback
import app.coroutines.ExecutionContext
import app.descriptors.TypeDescriptor
import app.encoding.JsonReader
import app.encoding.ObjectTreeDecoder
import app.flow.ContextContinuation
import app.flow.DirectFlowCollector
import app.flow.FlowBlock
import app.flow.PlainFlowCollector
import app.flow.UndispatchedFlowCollector
import kotlin.jvm.functions.Function2
import app.hex.HexDigitTable
import app.json.JsonFormat
import app.json.JsonObjectNode
import app.json.JsonValueDecoder
import app.json.JsonValueEncoder
import app.serialization.ValueDecoder
import app.serialization.ValueEncoder
import app.serializers.ValueDeserializer
import app.snapping.CallbackDelegate
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahz
import com.google.android.gms.internal.measurement.zzaia
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.measurement.internal.zzfy
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException

class JsonSupport(@JvmField val kind: Int) : KeyedValue {
    /**
     * kind 0 yields the first lookup converted to Int and kind 1 the second lookup as is. Every
     * other kind, including the 2 used by BOOLEAN_PROVIDER, takes the else branch.
     */
    override fun resolveConfigValue(): Any = when (kind) {
        0 -> {
            zzfy.OooO00o_5
            zzags.Oooo0OO.get().OooooO0().toInt()
        }
        1 -> {
            zzfy.OooO00o_5
            zzaif.Oooo0OO.get().OooO0Oo()
        }
        else -> (zzahz.Oooo0OO.Oooo0O0.Oooo0O0 as zzaia).OooO00o()
    }

    companion object {
        @JvmField
        val INT_PROVIDER: JsonSupport = JsonSupport(0)

        @JvmStatic
        fun asJsonDecoder(decoder: ValueDecoder): JsonValueDecoder {
            // A non-JSON decoder fails at once with an IllegalStateException naming its runtime
            // class, before any decoding starts.
            return decoder as? JsonValueDecoder
                ?: throw IllegalStateException(("This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got " + decoder::class))
        }

        @JvmField
        val LONG_PROVIDER: JsonSupport = JsonSupport(1)

        @JvmStatic
        fun excerptAround(input: CharSequence, offset: Int): CharSequence {
            if (input.length < 200) return input
            if (offset == -1) {
                val tailStart = input.length - 60
                if (tailStart <= 0) return input
                return "....." + input.subSequence(tailStart, input.length).toString()
            }
            var start: Int = offset - 30
            var end: Int = offset + 30
            val prefix = if (start <= 0) "" else "....."
            val postfix = if (end >= input.length) "" else "....."
            if (start < 0) start = 0
            if (end > input.length) end = input.length
            return prefix + input.subSequence(start, end).toString() + postfix
        }

        @JvmField
        val BOOLEAN_PROVIDER: JsonSupport = JsonSupport(2)

        @JvmStatic
        fun jsonDecodingException(message: String, input: CharSequence, offset: Int): JsonDecodingException {
            // A negative offset both skips the offset prefix and selects the tail excerpt of the
            // input.
            return unexpectedTokenException(offset, message + "\nJSON input: " + excerptAround(input, offset))
        }

        @JvmStatic
        fun decodePolymorphic(json: JsonFormat, discriminator: String, element: JsonObjectNode, deserializer: ValueDeserializer): Any? {
            return ObjectTreeDecoder(json, element, discriminator, deserializer.descriptor).decodeSerializableValue(deserializer)
        }

        @JvmStatic
        fun packDragPosition(holder: CallbackDelegate): Long {
            val dragEvent = holder.delegate as DragEvent
            val x = dragEvent.getX()
            val y = dragEvent.getY()
            // The mask keeps y in the low 32 bits. For y = -1.0f the raw bits form a negative Int,
            // and toLong would sign-extend it, filling the upper half with ones and overwriting x.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
        }

        @JvmStatic
        fun encodeLongBytes(value: Long, dstOffset: Int, startIndex: Int, endIndex: Int, dst: ByteArray) {
            val first: Int = 7 - startIndex
            var dstIndex: Int = dstOffset
            for (byteIndex in first downTo 8 - endIndex) {
                // Two characters for the byte, packed into one int
                val digits: Int = HexDigitTable.byteToDigits[((value shr (byteIndex shl 3)) and 255L).toInt()]
                // The high character sits in bits 8 to 15 of the table entry and is written first;
                // the low character follows.
                dst[dstIndex] = (((digits shr 8) and 255).toByte())
                dstIndex += 2
                dst[dstIndex - 1] = ((digits and 255).toByte())
            }
        }

        @JvmStatic
        fun specialFloatException(number: Number, output: String): JsonEncodingException {
            // Passing -1 to excerptAround shows the end of the output, where the bad value was
            // about to be written.
            return JsonEncodingException("Unexpected special floating-point value " + number + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + excerptAround(output, -1))
        }

        @JvmStatic
        fun invalidMapKeyException(keyDescriptor: TypeDescriptor): JsonEncodingException = JsonEncodingException((("Value of type '" + keyDescriptor.serialName + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, ") + "but its kind is '" + keyDescriptor.kind + "'.\n") + "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.")

        @JvmStatic
        fun decodeWithSerializer(context: ExecutionContext, collector: ValueCollector, block: FlowBlock, completion: ContinuationCallback): Any? {
            return runWithCoroutineFrame(context, collector, ContextCompletions.getOrCreateCompletion(context), block, completion)
        }

        @JvmStatic
        fun runWithCoroutineFrame(context: ExecutionContext, value: Any?, countOrElement: Any?, block: Function2?, completion: ContinuationCallback): Any? {
            val previous: Any? = ContextCompletions.setCompletion(context, countOrElement)
            try {
                val frame = ContextContinuation(completion, context)
                return if (block == null) {
                    ContinuationWrappers.invokeWrapped(block, value, frame)
                } else {
                    block.invoke(value, frame)
                }
            } finally {
                ContextCompletions.restoreCompletion(context, previous)
            }
        }

        @JvmStatic
        fun throwTrailingObjectComma(reader: JsonReader) {
            // Delegates to throwTrailingComma with "object" as the entity name used in the
            // message.
            throwTrailingComma(reader, "object")
        }

        @JvmStatic
        fun throwInvalidFloat(reader: JsonReader, number: Number) {
            JsonReader.failWithDefaults(reader, "Unexpected special floating-point value " + number + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification", 0, "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'", 2)
        }

        @JvmStatic
        fun wrapIfNeeded(collector: ValueCollector, context: ExecutionContext): ValueCollector {
            // Collectors of either listed type are returned unchanged. Any other collector is
            // wrapped together with the given context.
            if (collector is DirectFlowCollector) return collector
            if (collector is PlainFlowCollector) return collector
            return UndispatchedFlowCollector(collector, context)
        }

        @JvmStatic
        fun throwExpectedCharAt(index: Int, input: String, expected: String) {
            // An index outside input makes input[index] throw an index exception before the
            // IllegalArgumentException is built.
            throw IllegalArgumentException("Expected " + expected + " at index " + index + ", but was '" + input[index] + '\'')
        }

        @JvmStatic
        fun unexpectedTokenException(offset: Int, message: String): JsonDecodingException {
            var text = message
            // For example, offset 5 and message "m" give "Unexpected JSON token at offset 5: m".
            // Negative offsets leave the message unchanged.
            if (offset >= 0) text = "Unexpected JSON token at offset " + offset + ": " + text
            return JsonDecodingException(text)
        }

        @JvmStatic
        fun specialFloatMessage(number: Number, key: String, output: String): String {
            return "Unexpected special floating-point value " + number + " with key " + key + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + excerptAround(output, -1)
        }

        @JvmStatic
        fun asJsonEncoder(encoder: ValueEncoder): JsonValueEncoder {
            return encoder as? JsonValueEncoder
                ?: throw IllegalStateException(("This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got " + encoder::class))
        }

        @JvmStatic
        fun requirePositive(value: Int, name: String) {
            // Zero is rejected as well as negative values.
            if (value <= 0) {
                throw IllegalArgumentException(name + " > 0 required but it was " + value)
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            // Only null is rejected. The caller's message becomes the NullPointerException text.
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun throwTrailingComma(reader: JsonReader, entity: String) {
            val message = "Trailing comma before the end of JSON " + entity
            // The error is reported at one position before reader.lastToken, together with a hint
            // about allowTrailingCommas.
            reader.fail(reader.lastToken - 1, message, "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.")
        }
    }
}
