/*
 * Works as a one-argument function whose integer kind, fixed at construction, picks the single
 * branch that invoke runs on every call. Most branches first cast the argument to the type they
 * expect, so a mismatched argument throws ClassCastException. They then convert it, do nothing and
 * return Unit, or forward it to a helper and return that result. The branches with their own logic
 * unpack an integer pair into a LaunchRequest, derive a forward delete from the editing state,
 * notify registered observers under a lock, and draw two gradient fades. Any kind above 15 or
 * below 0 reaches the else branch.
 */
package app.dispatch4

import android.view.View
import com.chartboost.sdk.impl.s7
import com.chartboost.sdk.impl.u4
import com.chartboost.sdk.impl.v2
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.chartboost.sdk.internal.interruption.InterruptionController
import com.inmobi.media.Ll
import com.inmobi.media.f3
import com.inmobi.media.hj
import drawing.DrawCanvas
import editcommands.DeleteSurroundingText
import graphics.ColorValue
import graphics.GradientBrush
import observers.ObserverRegistry
import palette.AppColors
import richtext.ParagraphOptions
import richtext.SpanMode
import richtext.TextRanges
import textinput.EditingState
import units.PackedIntPair
import java.lang.ref.WeakReference

class CallbackDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The first integer sits in the high 32 bits and the second in the low 32 bits.
                // Masking after shr 32 strips the sign extension of the arithmetic shift. For
                // example, packed 0x0000000300000005 yields 3 and 5, giving LaunchRequest(3.0f,
                // 5.0f). The integer values are converted, not reinterpreted as float bits.
                val l = (p1 as PackedIntPair).packed
                var l2 = 4294967295L
                val l3 = l shr 32
                val y1 = (l3 and l2).toInt()
                val y2 = (l and l2).toInt()
                return LaunchRequest(y1.toFloat(), y2.toFloat())
            }

            1 -> {
                // Kinds 1, 2, 4, 5 and 6 do nothing beyond the cast and return Unit, but the cast
                // still throws for any other argument type.
                p1 as androidx.compose.ui.layout.Placeable.PlacementScope
                return Unit
            }

            2 -> {
                val l = p1 as Long
                return Unit
            }

            3 -> {
                val state = p1 as EditingState
                val n = state.nextBoundary()
                // A null boundary means nothing lies ahead of the cursor to remove, so no command
                // is produced and null is returned.
                if (n != null) {
                    val i = n.toInt()
                    val lOff = state.selection
                    val rangeMarker = TextRanges.marker
                    val i2 = (lOff and 0xFFFFFFFFL).toInt()
                    // The low 32 bits of selection are the cursor offset, and the command deletes
                    // only after the cursor, up to the boundary: boundary 12 with cursor 9 yields
                    // DeleteSurroundingText(0, 3).
                    return DeleteSurroundingText(0, i - i2)
                }
                return null
            }

            4 -> {
                p1 as androidx.compose.ui.layout.Placeable.PlacementScope
                return Unit
            }

            5 -> {
                p1 as androidx.compose.ui.layout.Placeable.PlacementScope
                return Unit
            }

            6 -> {
                val l = p1 as Long
                return Unit
            }

            7 -> {
                val ref = p1 as WeakReference<*>
                return InterruptionController.c.a(ref)
            }

            8 -> {
                val list = p1 as List<*>
                // Both entries must exist and be non-null, since indexing and !! throw otherwise;
                // ParagraphOptions receives the Boolean.
                val b = (list[0] as Boolean?)!!
                val v = (list[1] as SpanMode?)!!
                return ParagraphOptions(b)
            }

            9 -> {
                // The argument is not cast, so any value, null included, is handed to every
                // observer.
                val k = p1
                val publisher = ObserverRegistry.lock
                // Observers run in list order while the registry lock is held, so the walk is
                // serialised with other code locking the same object. If one observer throws, the
                // remaining ones are skipped and the exception propagates as the lock is released.
                synchronized(publisher) {
                    val list = ObserverRegistry.observers as List<*>
                    var i = 0
                    val sz = list.size
                    while (i < sz) {
                        val fn = list[i] as (Any?) -> Any?
                        fn(k)
                        i++
                    }
                    return Unit
                }
            }

            10 -> {
                // Draws a fade at the top and a fade at the bottom of the whole area
                val scope = p1 as DrawCanvas
                // The top fade runs from fadeStart at the top edge to neutral at 35% of the
                // height, and the bottom fade from neutral at 65% to fadeEnd at the bottom. This
                // leaves the middle 30% neutral, with the second rectangle drawn over the first.
                val p1Pair = Pair(0.0f, ColorValue(AppColors.fadeStart))
                val neutral = ColorValue.neutralBits
                val p2Pair = Pair(0.35f, ColorValue(neutral))
                val brush1 = GradientBrush.Factory.vertical(arrayOf(p1Pair, p2Pair))
                // packedSize keeps the width's float bits in the high half and the height's in the
                // low half, and size is rebuilt in that layout. The radius is half the height on
                // both axes, so a 200 by 40 area gets radius 20 and fully rounded ends.
                val w1 = Float.fromBits((scope.packedSize() shr 32).toInt())
                val h1 = Float.fromBits((scope.packedSize() and 0xFFFFFFFFL).toInt())
                val size1 = (w1.toRawBits().toLong() shl 32) or (h1.toRawBits().toLong() and 0xFFFFFFFFL)
                val radius1 = Float.fromBits((scope.packedSize() and 0xFFFFFFFFL).toInt()) / 2.0f
                DrawCanvas.fillRoundedRect(
                    scope, brush1, 0L, size1,
                    (radius1.toRawBits().toLong() shl 32) or (radius1.toRawBits().toLong() and 0xFFFFFFFFL), 0.0f,
                    null, null, 0, 242
                )
                val p2B = Pair(0.65f, ColorValue(neutral))
                val p3 = Pair(1.0f, ColorValue(AppColors.fadeEnd))
                val brush2 = GradientBrush.Factory.vertical(arrayOf(p2B, p3))
                val w2 = Float.fromBits((scope.packedSize() shr 32).toInt())
                val h2 = Float.fromBits((scope.packedSize() and 0xFFFFFFFFL).toInt())
                val size2 = (w2.toRawBits().toLong() shl 32) or (h2.toRawBits().toLong() and 0xFFFFFFFFL)
                val radius2 = Float.fromBits((scope.packedSize() and 0xFFFFFFFFL).toInt()) / 2.0f
                DrawCanvas.fillRoundedRect(
                    scope, brush2, 0L, size2,
                    (radius2.toRawBits().toLong() shl 32) or (radius2.toRawBits().toLong() and 0xFFFFFFFFL), 0.0f,
                    null, null, 0, 242
                )
                return Unit
            }

            // Kinds 11 through 15 and the else branch only cast the argument and return whatever
            // the named helper returns.
            11 -> {
                val e = p1 as StackTraceElement
                return s7.b(e)
            }

            12 -> {
                val v = p1 as View
                return u4.a(v)
            }

            13 -> {
                val e = p1 as String
                return v2.a(e)
            }

            14 -> {
                val a = p1 as vb
                return yb.i(a)
            }

            15 -> {
                val p = p1 as Pair<*, *>
                return Ll.a(p)
            }

            else -> {
                val a = p1 as f3
                return hj.a(a)
            }
        }
    }
}
