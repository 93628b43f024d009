/*
 * Maps one argument to a result, choosing among many unrelated conversions by the kind fixed at
 * construction. invoke casts its argument to the type its branch expects, so an argument of the
 * wrong type throws ClassCastException. Some branches wrap or unwrap values, some draw or register
 * descriptors and return Unit, and others pass the argument to static helpers. Any kind not listed
 * returns true.
 */
package app.dispatch4

import android.content.Context
import android.net.Uri
import builder.DescriptorBuilder
import com.chartboost.sdk.impl.c8
import com.chartboost.sdk.impl.dl
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.r1
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.xi
import com.chartboost.sdk.impl.y7
import com.chartboost.sdk.impl.yb
import com.chartboost.sdk.internal.clickthrough.b
import com.inmobi.media.Qa
import com.inmobi.media.Ta
import kotlin.Unit
import descriptors.DeferredDescriptor
import drawing.CanvasScope
import factories.ArrayDescriptorFactory
import factories.LiteralDescriptorFactory
import kotlin.jvm.functions.Function1
import geometry.PackedPoint
import issues.NamedEntry
import motion.MotionDefaults
import nulls.NullDescriptorFactory
import remote.pairing.PairingHelper
import primitives.PrimitiveDescriptorFactory
import reflect.ClassRef
import savedstate.SelectionState
import serial.InterfaceSerializer
import text.TextValue
import units.Dimension
import units.LabelSource

class ObjectMapper(@JvmField val kind: Int) : Function1 {

    /**
     * Discards the source and fixes kind to 6, the branch that formats a NamedEntry.
     */
    constructor(source: LabelSource) : this(6)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 are inverses: 0 wraps a Dimension's value in a LaunchResult and 1
            // takes it back out.
            0 -> LaunchResult((p1 as Dimension).value)
            1 -> (p1 as LaunchResult).value
            2 -> {
                val point = p1 as PackedPoint
                // packed holds two float bit patterns, the first in the high 32 bits and the
                // second in the low 32 bits; the mask below clears both sign bits before the
                // comparison.
                val bits = point.packed
                // Both halves set to the NaN marker means the point is unspecified
                if ((0x7FFFFFFF7FFFFFFFL and bits) != 9205357640488583168L) {
                    // Example: a high half holding the bits of 1.0f and a low half holding the
                    // bits of 2.0f give FloatVector2(1.0f, 2.0f).
                    val float1 = Float.fromBits((bits shr 32).toInt())
                    val float2 = Float.fromBits((point.packed and 0xFFFFFFFFL).toInt())
                    FloatVector2(float1, float2)
                } else {
                    MotionDefaults.UNSPECIFIED_VECTOR
                }
            }
            3 -> Unit.INSTANCE
            4 -> TextValue(p1 as String)
            5 -> {
                // Expects a list whose first element is a SelectionState.Value and whose second is
                // a Boolean; a list with fewer than two elements throws IndexOutOfBoundsException.
                val pair = p1 as List<*>
                val value = pair[0] as SelectionState.Value
                val flag = pair[1] as Boolean
                SelectionState(value.code, flag)
            }
            6 -> {
                val entry = p1 as NamedEntry
                "'${entry.label()}' ${entry.details()}"
            }
            7 -> throw NullPointerException()
            8 -> {
                val density = p1 as CanvasScope
                // Draws two circles, the 8-unit one first and the 4-unit one second; both sizes go
                // through toPx, so they follow the canvas density.
                CanvasScope.drawCircleWithDefaults(
                    density, PairingHelper.shiftToHighBits(4280426792L), density.toPx(8), 0L, null, 124
                )
                CanvasScope.drawCircleWithDefaults(
                    density, PairingHelper.shiftToHighBits(4281648985L), density.toPx(4), 0L, null, 124
                )
                Unit.INSTANCE
            }
            9 -> Unit.INSTANCE
            10 -> dl.b(p1 as Context)
            11 -> r1.a(p1 as m1)
            12 -> xi.a(p1 as String)
            13 -> y7.a(p1 as c8)
            14 -> yb.m(p1 as vb)
            15 -> b.b(p1 as Uri)
            16 -> Ta.a(p1 as Qa)
            17 -> {
                val classRef = p1 as ClassRef
                // Tries three lookups in order: the compiled serializer, then a builtin one, then
                // an InterfaceSerializer if the class is an interface; returns null when none
                // applies.
                var compiledSerializerImpl: Any? = kotlinx.serialization.internal.o0ooOoO_2.compiledSerializerImpl(classRef)
                if (compiledSerializerImpl == null) {
                    compiledSerializerImpl = kotlinx.serialization.internal.o00000O_2.builtinSerializerOrNull(classRef)
                }
                if (compiledSerializerImpl == null) {
                    compiledSerializerImpl = if (kotlinx.serialization.internal.o0ooOoO_2.isInterface(classRef)) {
                        InterfaceSerializer(classRef)
                    } else {
                        null
                    }
                }
                compiledSerializerImpl
            }
            18 -> {
                val obj = p1 as DescriptorBuilder
                // Adds five named elements to the builder, each wrapping its factory in a
                // DeferredDescriptor.
                DescriptorBuilder.addElement(obj, "JsonPrimitive", DeferredDescriptor(PrimitiveDescriptorFactory(19)))
                DescriptorBuilder.addElement(obj, "JsonNull", DeferredDescriptor(NullDescriptorFactory(21)))
                DescriptorBuilder.addElement(obj, "JsonLiteral", DeferredDescriptor(LiteralDescriptorFactory(18)))
                DescriptorBuilder.addElement(obj, "JsonObject", DeferredDescriptor(ObjectDescriptorFactory(16)))
                DescriptorBuilder.addElement(obj, "JsonArray", DeferredDescriptor(ArrayDescriptorFactory(18)))
                Unit.INSTANCE
            }
            else -> true
        }
    }
}
