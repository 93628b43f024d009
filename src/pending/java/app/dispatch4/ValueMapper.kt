/*
 * Converts one untyped argument by branching on the constructor index. The branches wrap animation
 * vectors, restore text shadows and annotated-string ranges from saved lists, draw a layered
 * gradient background, or pass the argument to static calls. Saved lists are read by fixed
 * position, and entries that must exist are forced with !!. Casts to each branch's expected type
 * throw ClassCastException on a mismatch, and branches that only act on a scope return Unit.
 */
package app.dispatch4

import android.content.Context
import colors.ColorFunctions
import com.chartboost.sdk.impl.b9
import com.chartboost.sdk.impl.j2
import com.chartboost.sdk.impl.kd
import com.chartboost.sdk.impl.nd
import com.chartboost.sdk.impl.v2
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.y7
import com.chartboost.sdk.impl.yb
import drawing.DrawScope
import edit.TextOffset
import geometry.Offset
import graphics.Brush
import graphics.Color
import graphics.GraphicsLayerScope
import graphics.Shadow
import input.EditingState
import items.ListItem
import java.io.InputStream
import kotlin.NoWhenBranchMatchedException
import style.TextDecoration
import text.AnnotatedString
import text.AnnotationType
import text.LinkAnnotation
import text.ParagraphStyle
import text.Savers
import text.SpanStyle
import text.StringAnnotation
import text.UrlAnnotation
import text.VerbatimTtsAnnotation
import unit.IntSize
import values.IntValue

/**
 * The index is fixed for each instance; any value outside 0 to 16 reaches the final branch.
 */
class ValueMapper(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (index) {
            0 -> AnimationVector1D(it as Float)
            1 -> {
                val v = it as AnimationVector2D
                // Each component is rounded to the nearest Int and clamped at zero before packing,
                // width high and height low; for example (-2.4, 3.6) rounds to (-2, 4), clamps to
                // (0, 4) and packs to 4.
                val x = Math.round(v.v1)
                val xi = if (x < 0) 0 else x
                val y = Math.round(v.v2)
                val yi = if (y >= 0) y else 0
                IntSize((xi.toLong() shl 32) or (yi.toLong() and 0xffffffffL))
            }
            2 -> IntValue(it as Int)
            3 -> {
                val state = it as EditingState
                // A null offset yields null. Otherwise the low 32 bits of selection minus the
                // offset become the first TextOffset value; a low half of 9 with offset 4 gives
                // TextOffset(5, 0).
                val number = state.offset()
                if (number != null) {
                    val intValue = number.toInt()
                    TextOffset((state.selection and 0xffffffffL).toInt() - intValue, 0)
                } else {
                    null
                }
            }
            4 -> {
                it as androidx.compose.ui.layout.Placeable.PlacementScope
                Unit
            }
            5 -> {
                // Only the argument type is checked; this branch always returns null.
                it as Int
                null
            }
            6 -> TextDecoration(it as Int)
            7 -> {
                val list = it as List<Any?>
                val first = list[0]
                // a saved false stands for an unspecified color
                val color = (if (first != null) {
                    if (first == false) {
                        Color(Color.UNSPECIFIED)
                    } else {
                        Color(ColorFunctions.fromArgb(first as Int))
                    }
                } else {
                    null
                })!!
                val second = list[1]
                val offset = (if (second != null) Savers.offsetSaver.restore.invoke(second) as Offset else null)!!
                // The blur radius must be a non-null Float; it is passed first, ahead of the color
                // and the packed offset.
                val blurRadius = (list[2] as Float?)!!
                Shadow(blurRadius, color.value, offset.packedValue)
            }
            8 -> {
                val list = it as List<Any?>
                // The ordinal of list[0] picks the saver, and list[2], list[4] and list[3] become
                // the first, second and third Range arguments. Inside this branch, index is the
                // local value read from list[2] and shadows the mapper's own index.
                val descriptor = (list[0] as AnnotationType?)!!
                val index = (list[2] as Int?)!!
                val i = (list[3] as Int?)!!
                val name = (list[4] as String?)!!
                // the saved item sits at list[1]; a saved false stands for no item
                val model = when (descriptor.ordinal) {
                    0 -> {
                        val value = list[1]
                        // For ordinals 0 to 5, a false or null item becomes null and then item!!
                        // throws, so a range is rebuilt only when a real saved style or annotation
                        // is present.
                        val item = if (value != false && value != null) {
                            (Savers.paragraphStyleSaver.restore as (Any) -> Any?).invoke(value) as ParagraphStyle
                        } else {
                            null
                        }
                        AnnotatedString.Range(index, name, i, item!!)
                    }
                    1 -> {
                        val value = list[1]
                        val item = if (value != false && value != null) {
                            (Savers.spanStyleSaver.restore as (Any) -> Any?).invoke(value) as SpanStyle
                        } else {
                            null
                        }
                        AnnotatedString.Range(index, name, i, item!!)
                    }
                    2 -> {
                        val value = list[1]
                        val item = if (value != false && value != null) {
                            (Savers.verbatimTtsSaver.restore as (Any) -> Any?).invoke(value) as VerbatimTtsAnnotation
                        } else {
                            null
                        }
                        AnnotatedString.Range(index, name, i, item!!)
                    }
                    3 -> {
                        val value = list[1]
                        val item = if (value != false && value != null) {
                            (Savers.urlAnnotationSaver.restore as (Any) -> Any?).invoke(value) as UrlAnnotation
                        } else {
                            null
                        }
                        AnnotatedString.Range(index, name, i, item!!)
                    }
                    4 -> {
                        val value = list[1]
                        val item = if (value != false && value != null) {
                            (Savers.urlLinkSaver.restore as (Any) -> Any?).invoke(value) as LinkAnnotation.Url
                        } else {
                            null
                        }
                        AnnotatedString.Range(index, name, i, item!!)
                    }
                    5 -> {
                        val value = list[1]
                        val item = if (value != false && value != null) {
                            (Savers.clickableLinkSaver.restore as (Any) -> Any?).invoke(value) as LinkAnnotation.Clickable
                        } else {
                            null
                        }
                        AnnotatedString.Range(index, name, i, item!!)
                    }
                    6 -> {
                        // Ordinal 6 stores a bare String rather than a saved object, and wraps it
                        // directly in StringAnnotation.
                        val value = (list[1] as String?)!!
                        AnnotatedString.Range(index, name, i, StringAnnotation(value))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                model
            }
            9 -> {
                val layerScope = it as GraphicsLayerScope
                // Turning clipping off on the layer is this branch's only effect.
                layerScope.setClip(false)
                Unit
            }
            10 -> {
                val scope = it as DrawScope
                // Width and height are unpacked from the scope's packed size as float bits, width
                // from the high half and height from the low half.
                val width = Float.fromBits((scope.packedSize() shr 32).toInt())
                // The first rect below uses a linear gradient from (0.08·width, 0) to (0.92·width,
                // height); with width 1000 and height 500, that runs from (80, 0) to (920, 500).
                val height = Float.fromBits((scope.packedSize() and 0xffffffffL).toInt())

                // offsets are packed as x in the high half, y in the low half
                scope.drawRect(
                    Brush.linearGradient(
                        arrayOf(
                            0.0332f to Color(ColorFunctions.fromLong(0xFF1C1619L)),
                            0.9691f to Color(ColorFunctions.fromLong(0xFF191116L)),
                        ),
                        ((width * 0.08f).toRawBits().toLong() shl 32)
                            or (0.0f.toRawBits().toLong() and 0xffffffffL),
                        ((width * 0.92f).toRawBits().toLong() shl 32)
                            or (height.toRawBits().toLong() and 0xffffffffL),
                    ),
                )
                // Two more rects are drawn over it with radial gradients. The first is centered
                // outside the top-left corner at (-0.0747·width, -0.1164·height) with radius
                // 0.8684·width, which for 1000 by 500 is (-74.7, -58.2) with radius 868.4.
                val transparent = Color.TRANSPARENT
                scope.drawRect(
                    Brush.radialGradient(
                        listOf(
                            Color(ColorFunctions.fromArgb(0x33C40153)),
                            Color(transparent),
                        ),
                        ((width * -0.0747f).toRawBits().toLong() shl 32)
                            or ((height * -0.1164f).toRawBits().toLong() and 0xffffffffL),
                        width * 0.8684f,
                    ),
                )
                // The second radial is centered near the bottom-right at (0.9373·width,
                // 0.9661·height) with radius 0.75·width; both radials fade to transparent.
                val faint = ColorFunctions.fromArgb(0x1AC40153)
                scope.drawRect(
                    Brush.radialGradient(
                        listOf(
                            Color(faint),
                            Color(transparent),
                        ),
                        ((width * 0.9373f).toRawBits().toLong() shl 32)
                            or ((height * 0.9661f).toRawBits().toLong() and 0xffffffffL),
                        width * 0.75f,
                    ),
                )
                Unit
            }
            // Branches 11 to 16 pass the cast argument to a static call and return whatever that
            // call returns.
            11 -> b9.b(it as Context)
            12 -> kd.a(it as Context)
            13 -> nd.a(it as j2)
            14 -> v2.a(it as InputStream)
            15 -> y7.a(it as Context)
            16 -> yb.j(it as vb)
            else -> {
                // Any argument that is not a ListItem throws here; a ListItem always maps to true.
                it as ListItem
                true
            }
        }
    }
}
