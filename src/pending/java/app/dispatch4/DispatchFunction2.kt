/*
 * A kind-switched single-argument function with two captured values. The branches build a
 * disposable for a deferred animation, consume a fling's velocity, restore a saveable entry,
 * convert a dp size into pixel state, call two functions in turn, and read line bounds from a text
 * layout. The argument and the captures are cast per branch, so they must match the kind.
 */
package app.dispatch4

import com.chartboost.sdk.impl.v9
import com.chartboost.sdk.impl.w9

import common.RestoredEntry
import gesture.FlingState
import runtime.DisposableEffectScope
import runtime.MutableFloatState
import runtime.MutableState
import saveable.SaveableHolder
import saveable.SaveableRegistry
import text.TextLayoutResult
import unit.Density
import unit.DpSize
import unit.IntSize

class DispatchFunction2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as DisposableEffectScope
                first as AnimationTransition
                second as AnimationTransition.DeferredAnimation

                return DispatchDisposable(0, first, second)
            }

            1 -> {
                p1 as Long
                first as FlingState
                second as Function1<Float, Unit>

                val velocity = first.velocity
                // The velocity is zeroed before the callback runs, so a second tick before a new
                // fling passes 0 instead of repeating the old value.
                first.velocity = 0f

                second.invoke(velocity)
                return kotlin.Unit
            }

            2 -> {
                p1 as Map<*, *>
                first as SaveableHolder
                second as SaveableRegistry

                return RestoredEntry(first, p1, second)
            }

            3 -> {
                p1 as DpSize
                // For example, 10.5 by 4 dp at density 2 rounds to 21 by 8 px.
                val value = DpSize.width(p1.packedValue)
                first as Density

                second as MutableState<IntSize>
                // rounded width in the high 32 bits, rounded height in the low 32 bits
                second.value = IntSize(
                    (first.roundToPx(value).toLong() shl 32) or
                            (first.roundToPx(DpSize.height(p1.packedValue)).toLong() and 0xFFFFFFFFL)
                )

                return kotlin.Unit
            }

            4 -> {
                // Both functions receive the same argument, first before second; if first throws,
                // second does not run.
                first as Function1<Any?, Any?>
                first.invoke(p1)
                second as Function1<Any?, Any?>
                second.invoke(p1)
                return kotlin.Unit
            }

            5 -> {
                p1 as TextLayoutResult
                val multiParagraph = p1.multiParagraph
                if (multiParagraph.lineCount > 0) {
                    val x = multiParagraph.getLineLeft(0)
                    first as MutableFloatState
                    first.floatValue = x
                }
                val rightX = if (multiParagraph.lineCount > 1) {
                    multiParagraph.getLineRight(1)
                } else {
                    Float.POSITIVE_INFINITY
                }
                second as MutableFloatState
                second.floatValue = rightX
                return Unit
            }

            else -> {
                p1 as w9
                first as v9
                second as String

                return v9.a(first, second, p1)
            }
        }
    }
}
