/*
 * Converts one argument by kind: kind 2 packs two floats into a PackedPoint, kind 1 forwards a
 * Long, kind 0 wraps a FloatVector's value as a FloatUnit, and any other kind wraps a non-null
 * String.
 */
package app.functions

import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import geometry.PackedPoint
import textstate.StringRecord
import units.FloatUnit

class PairMappingFunction(val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (kind) {
            2 -> {
                val o = if (p == false) {
                    PackedPoint(9205357640488583168L)
                } else {
                    p as List<Any?>
                    val v1 = (p[0] as Float?)!!
                    val v2 = (p[1] as Float?)!!
                    // Masking keeps a negative float's sign-extended bits out of the upper half;
                    // 1.0f and -0.0f pack to 0x3F80000080000000, with the first value high.
                    val bits1 = java.lang.Float.floatToRawIntBits(v1).toLong() and 0xFFFFFFFFL
                    val bits2 = java.lang.Float.floatToRawIntBits(v2).toLong() and 0xFFFFFFFFL
                    PackedPoint(bits1 shl 32 or bits2)
                }
                return o
            }
            1 -> {
                return FireReceiverController.processLongValue(p as Long)
            }
            0 -> {
                p as FloatVector
                return FloatUnit(p.value)
            }
            else -> {
                return StringRecord((p as String?)!!)
            }
        }
    }
}
