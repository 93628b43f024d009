/*
 * Acts as one function object whose type code picks a conversion per call: unpack an int pair into
 * a float vector, forward media or mirror responses, rebuild annotated text, a packed range or a
 * line-height spec from saved lists, notify observers, format a map entry, or filter device names.
 * Arguments are cast to the expected type, so a mismatch throws ClassCastException.
 */
package app.functions

import app.cast.compose.AnnotatedText
import app.cast.compose.PackedRange
import app.cast.compose.TwoWayConverters
import app.firetv.DeviceState
import app.observers.ObserverRegistry
import app.packing.RangePacking
import app.text.style.LineHeightSpec
import app.text.unit.PackedIntPair
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import remote.common.network.ResponseBean

class ResponseParser(@JvmField val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (this.type) {
            0 -> {
                // Two ints packed into one long: high 32 bits, then low 32 bits.
                val packed = (p1 as PackedIntPair).packedValue
                // Example: packed 0x0000000300000004 yields (3.0f, 4.0f); the low word is read as
                // a signed Int, so 0xFFFFFFFF becomes -1.0f.
                ValueVector2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            1 -> FireReceiverController.handlePlayMediaResult(p1 as ResponseBean)
            2 -> FireReceiverController.handleMirrorStopResult(p1 as ResponseBean)
            3 -> {
                val list = p1 as List<Any?>
                val rangesValue = list[1]
                // Index 1 holds the ranges, where false or null means none, while the text at
                // index 0 is required and throws at !! when null.
                val ranges = if (rangesValue == false || rangesValue == null) null
                else (TwoWayConverters.listConverter.restore as (Any?) -> Any?)(rangesValue) as List<*>
                val textValue = list[0]
                val text = (if (textValue != null) textValue as String else null)!!
                AnnotatedText(ranges, text)
            }
            4 -> {
                val list = p1 as List<Any>
                val startValue: Any? = list[0]
                // Both ends must be present Ints, and a null at either index throws at !!.
                val start = (if (startValue != null) startValue as Int else null)!!
                val endValue: Any? = list[1]
                val end = (if (endValue != null) endValue as Int else null)!!
                PackedRange(RangePacking.pack(start, end))
            }
            5 -> {
                val list = p1 as List<Any>
                val alignmentValue: Any? = list[0]
                val alignment = (if (alignmentValue != null) alignmentValue as LineHeightSpec.Alignment else null)!!
                val trimValue: Any? = list[1]
                val trim = (if (trimValue != null) trimValue as LineHeightSpec.Trim else null)!!
                val modeValue: Any? = list[2]
                (if (modeValue != null) modeValue as LineHeightSpec.Mode else null)!!
                LineHeightSpec(alignment.value, trim.value)
            }
            6 -> {
                // The registry lock is held while every observer runs, so list changes guarded by
                // the same lock wait until the loop ends.
                synchronized(ObserverRegistry.lock) {
                    val observers = ObserverRegistry.observers as List<*>
                    val size = observers.size
                    for (i in 0 until size) {
                        (observers[i] as (Any?) -> Any?).invoke(p1)
                    }
                }
                Unit
            }
            7 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                "$key=$value"
            }
            else -> {
                val name = (p1 as DeviceState).info.name
                // Returns false for names starting with [DMR] or [Cast] in any letter case and
                // true otherwise; for example, "[cast] TV" gives false.
                !(name.startsWith("[DMR]", ignoreCase = true) || name.startsWith("[Cast]", ignoreCase = true))
            }
        }
    }
}
