/*
 * Turns an AnnotatedText into a plain-text clipboard entry wrapped in a ClipDataHolder. When the
 * text has span styles, each style is packed field by field into a Parcel, Base64-encoded and
 * attached as an Annotation span named after the Compose SpanStyle over that style's start to end
 * range. When there are no styles, or spanStyles is null, the bare text goes into the ClipData
 * unchanged. TrackLabelFormatter supplies the tag and value writers, and its host field holds the
 * Parcel currently being filled.
 */
package app.media

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import app.cast.compose.AnnotatedText
import app.cast.compose.SpanStyleData
import app.clipboard.ClipDataHolder
import app.graphics.Color2
import app.remote.compose.TrackLabelFormatter
import app.text.unit.TextUnit

object ClipDataBuilder {
    fun toClipData(text: AnnotatedText): ClipDataHolder {
        var predicate_result: List<AnnotatedText.Keyframe<*>> = emptyList()
        val text_source = text.text
        val style_array = text.spanStyles
        var annotated_text: CharSequence = text_source
        val list = style_array ?: predicate_result
        // The condition is true only for a non-empty style list, so a SpannableString is built
        // only when there is at least one span to attach.
        if (true xor list.isEmpty()) {
            val predicate_result_1 = SpannableString(annotated_text)
            val x = TrackLabelFormatter()
            // A Parcel is put in host up front because every loop pass recycles whatever host
            // holds before it obtains its own.
            x.host = Parcel.obtain()
            var predicate_result_2 = style_array
            if (predicate_result_2 == null) {
                predicate_result_2 = emptyList()
            }
            // Each span style is written into a fresh Parcel, every present field prefixed by its tag byte
            predicate_result_2.forEach { range_it ->
                val data = range_it.style as SpanStyleData
                var instance = x.host as Parcel
                // Recycling and replacing the Parcel keeps each annotation to one style's bytes;
                // reusing it would append every earlier style's fields as well.
                instance.recycle()
                instance = Parcel.obtain()
                x.host = instance

                val packed_value = data.color
                // Fields are written in fixed tag order from 1 to 12, and absent ones are skipped
                // entirely, so the stream length varies and only the tag bytes tell a reader which
                // field follows.
                if (packed_value != Color2.Unspecified) {
                    x.writeByteValue(1)
                    val packed_val = data.color.value
                    val instance5 = x.host as Parcel
                    instance5.writeLong(packed_val)
                }

                val unit_val = data.fontSize
                if (unit_val != TextUnit.Unspecified) {
                    x.writeByteValue(2)
                    x.writeEncodedValue(unit_val)
                }

                val instance7 = data.fontWeight
                if (instance7 != null) {
                    x.writeByteValue(3)
                    val instance_weight = instance7.weight
                    val parcel_instance = x.host as Parcel
                    parcel_instance.writeInt(instance_weight)
                }

                val font_style = data.fontStyle
                if (font_style != null) {
                    x.writeByteValue(4)
                    var int_result = 0
                    // Style value 1 becomes byte 1; every other value becomes 0.
                    if (font_style.value == 1) {
                        int_result = 1
                    }
                    x.writeByteValue(int_result.toByte())
                }

                val font_synthesis = data.fontSynthesis
                if (font_synthesis != null) {
                    x.writeByteValue(5)
                    val x3 = font_synthesis.value
                    // Synthesis values map to a byte as follows: 0 to 0, 65535 to 1, 1 to 2, 2 to
                    // 3, and anything else to 0. For example, a value of 2 writes tag 5 and then
                    // byte 3.
                    val synthesis_value: Int = if (x3 == 0) {
                        0
                    } else if (x3 == 65535) {
                        1
                    } else if (x3 == 1) {
                        2
                    } else if (x3 == 2) {
                        3
                    } else {
                        0
                    }
                    x.writeByteValue(synthesis_value.toByte())
                }

                val font_family = data.fontFamily
                if (font_family != null) {
                    x.writeByteValue(6)
                    val parcel = x.host as Parcel
                    parcel.writeString(font_family)
                }

                val letter_spacing = data.letterSpacing
                if (letter_spacing != TextUnit.Unspecified) {
                    x.writeByteValue(7)
                    x.writeEncodedValue(letter_spacing)
                }

                val scale_x = data.scaleX
                if (scale_x != null) {
                    x.writeByteValue(8)
                    val float_value = scale_x.value
                    x.writeFloatValue(float_value)
                }

                val baseline_shift = data.baselineShift
                if (baseline_shift != null) {
                    x.writeByteValue(9)
                    // Baseline shift writes two floats after tag 9, first and then second.
                    x.writeFloatValue(baseline_shift.first)
                    x.writeFloatValue(baseline_shift.second)
                }

                val data_background = data.background
                if (data_background != Color2.Unspecified) {
                    x.writeByteValue(10)
                    val instance8 = x.host as Parcel
                    instance8.writeLong(data_background.value)
                }

                val text_decoration = data.textDecoration
                if (text_decoration != null) {
                    x.writeByteValue(11)
                    val instance_9 = x.host as Parcel
                    instance_9.writeInt(text_decoration.value)
                }

                val shadow = data.shadow
                if (shadow != null) {
                    x.writeByteValue(12)
                    val instance12 = x.host as Parcel
                    instance12.writeLong(shadow.color.value)

                    // The offset packs x in the high and y in the low 32 bits
                    val offset = shadow.offset
                    // Example: an offset of 0x3F800000_40000000 gives high bits 0x3F800000, read
                    // as 1.0f for x, and low bits 0x40000000, read as 2.0f for y. toInt keeps only
                    // the low 32 bits, so the sign fill from shr does not alter x.
                    val packedox = offset shr 32
                    val offety = offset and 0xffff_ffffL
                    val floatx = Float.fromBits(packedox.toInt())
                    val floaty = Float.fromBits(offety.toInt())
                    x.writeFloatValue(floatx)
                    x.writeFloatValue(floaty)

                    val shadow_radius = shadow.radius
                    x.writeFloatValue(shadow_radius)
                }

                val serialized_data = x.host as Parcel
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into the output; marshall
                // captures everything written to this span's Parcel.
                val annotation_data = Base64.encodeToString(serialized_data.marshall(), 0)
                val annotation_with_string = Annotation("androidx.compose.text.SpanStyle", annotation_data)

                val one = range_it.start
                val two = range_it.end

                // SPAN_EXCLUSIVE_EXCLUSIVE stops the annotation from growing when text is inserted
                // at its start or end; start and end must lie within the text or setSpan throws.
                predicate_result_1.setSpan(annotation_with_string,
                    one,
                    two,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            annotated_text = predicate_result_1
        }

        val text_label = "plain text"

        // The label is fixed; the text is the SpannableString when spans were added, and the
        // original string otherwise.
        val clip_data = ClipData.newPlainText(text_label, annotated_text)

        val clip_data_holder = ClipDataHolder(clip_data)

        return clip_data_holder
    }
}
