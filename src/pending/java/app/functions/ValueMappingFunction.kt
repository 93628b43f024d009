/*
 * Converts one argument by kind, largely the inverse of ColorAnimationFunction: kind 1 turns
 * Bounds into a Vector4 and kind 0 turns an Int into a FloatVector. Other kinds pack a size, pair
 * two floats, forward a ResponseBean or hex-format a byte.
 */
package app.functions

import dramerex.UnitPacking
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import app.functions.Bounds
import pairs.FloatPair
import remote.common.network.ResponseBean
import units.PackedUnitValue
import units.UnitType

class ValueMappingFunction(val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (kind) {
            7 -> {
                // A false argument yields UNSET; otherwise the list must hold a non-null Float
                // followed by a non-null UnitType.
                val v = if (p == false) {
                    PackedUnitValue(PackedUnitValue.UNSET)
                } else {
                    p as List<Any>
                    val w = (p[0] as Float?)!!
                    val h = (p[1] as UnitType?)!!
                    PackedUnitValue(UnitPacking.pack(h.packed, w))
                }
                return v
            }
            6 -> {
                p as List<Float>
                return FloatPair(p[0], p[1])
            }
            5 -> {
                return FireReceiverController.processResponse(p as ResponseBean)
            }
            4 -> {
                return FireReceiverController.mapResponse(p as ResponseBean)
            }
            3 -> {
                return Unit
            }
            2 -> {
                return Unit
            }
            1 -> {
                p as Bounds
                val c = Vector4(p.left, p.top, p.right, p.bottom)
                return c
            }
            0 -> {
                p as Int
                return FloatVector(p.toFloat())
            }
            else -> {
                p as Byte
                // Masking with 0xFF maps negative bytes to 0..255, so -1 prints "ff" and 10 prints
                // "0a".
                return String.format("%02x", p.toInt() and 0xFF)
            }
        }
    }
}
