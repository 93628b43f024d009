/*
 * Acts as one function object with two behaviours picked by caseIndex. Case 0 draws a text layout
 * onto a drawing scope. It highlights one selected range from the view model's state, clips the
 * canvas when the text overflows, then paints the paragraph with the span style's brush or its
 * color. Every other caseIndex handles a pointer event: when the item filter accepts it, the event
 * is consumed and the shared boolean ref is set. The constructor fields are untyped and cast per
 * case, so a caller must pass the types its case expects.
 */
package app.dispatch5

import app.dispatch6.TextBlock
import app.dispatch6.TextRunStyle
import app.draw.BrushDefaults
import app.draw.DrawingScope
import app.graphics.ColorDefaults
import app.graphics.ShadowStyle
import app.input.TextFieldState
import app.pointer.PointerEvent
import app.selection.ItemFilter
import app.selection.ItemFilterKey
import app.state.MutableValue
import app.style.AlignMode
import app.style.ScaleMode
import app.util.SdkHelpers
import kotlin.jvm.internal.Ref

class CursorDrawAction(
    val stateHolder: Any?,
    val valueHolder: Any?,
    val caseIndex: Int,
    val sink: Any?
) : Function1<Any?, Any?> {
    /**
     * Both cases return Unit. An argument of the wrong type for the chosen case fails with a
     * ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val it = p1 as DrawingScope
                val mainViewModel = stateHolder as SubscribeViewModel
                val playbackState = mainViewModel.playbackState
            // Without a playback state nothing is drawn, and the call still returns Unit.
            if (playbackState != null) {
                val canvas = it.drawContext()
                val canvas2 = canvas.canvas()

                val filter = ((mainViewModel.offset as MutableValue).value as TextRunStyle).value
                val group = ((mainViewModel.previewRange as MutableValue).value as TextRunStyle).value
                val target = mainViewModel.timer
                val layout = playbackState.target
                val backStackHelper = mainViewModel.lastTick
                val itemSlots = sink as FragmentBackStackHelper
                val layoutInput = layout.input

                // The offset range wins when it is non-empty, then a non-empty preview range, then
                // the text field's own range, so at most one range is highlighted per call.
                if (TextRunStyle.isEmpty(filter)) {
                    if (TextRunStyle.isEmpty(group)) {
                        val proposedState = valueHolder as TextFieldState
                        val proposedTarget = proposedState.value
                        if (!TextRunStyle.isEmpty(proposedTarget)) {
                            // The color is set before drawPath because the same backStackHelper
                            // object is passed as the paint. When the field range is empty, no
                            // color is set and nothing is drawn.
                            backStackHelper.applyColor(target)
                            val proposedItem = TextRunStyle.start(proposedTarget)
                            itemSlots.map(proposedItem)
                            val preferredTarget = TextRunStyle.end(proposedTarget)
                            itemSlots.map(preferredTarget)
                            // Equal start and end mean a collapsed range, and no path is drawn for
                            // it.
                            if (proposedItem != preferredTarget) {
                                canvas2.drawPath(layout.pathFor(proposedItem, preferredTarget), backStackHelper)
                            }
                        }
                    } else {
                        val styleColor = layoutInput.style.color()
                        // 16L marks an unspecified color
                        val color = ColorDefaults(styleColor).let { if (styleColor == 16L) null else it }?.value ?: ColorDefaults.Unspecified
                        // The preview range uses the text's own color at a fifth of its alpha, so
                        // an opaque color with alpha 1.0 is drawn at 0.2.
                        backStackHelper.applyColor(
                            ColorDefaults.withAlpha(
                                color,
                                ColorDefaults.alpha(color) * 0.2f
                            )
                        )
                        val proposedItem = TextRunStyle.start(group)
                        itemSlots.map(proposedItem)
                        val preferredTarget = TextRunStyle.end(group)
                        itemSlots.map(preferredTarget)
                        if (proposedItem != preferredTarget) {
                            canvas2.drawPath(layout.pathFor(proposedItem, preferredTarget), backStackHelper)
                        }
                    }
                } else {
                    // The offset range uses the timer color, the same color as the field range.
                    backStackHelper.applyColor(target)
                    val proposedItem = TextRunStyle.start(filter)
                    itemSlots.map(proposedItem)
                    val preferredTarget = TextRunStyle.end(filter)
                    itemSlots.map(preferredTarget)
                    if (proposedItem != preferredTarget) {
                        canvas2.drawPath(layout.pathFor(proposedItem, preferredTarget), backStackHelper)
                    }
                }

                val size = layout.size
                val block = layout.paragraph

                // Clip to the layout size when the text does not fit, unless overflow mode 3 is set
                val finalTarget = ((size shr 32).toInt() < block.contentWidth || layout.hasOverflow()) &&
                    layoutInput.overflow != 3

                if (finalTarget) {
                    // Width and height are packed as raw float bits into one Long, with width in
                    // the high 32 bits and height in the low 32. A 100 by 50 size gives the bits
                    // of 100f over the bits of 50f. The mask keeps the sign-extended height from
                    // spilling into the width word.
                    val betaTarget = (size shr 32).toInt().toFloat().toRawBits().toLong()
                    val alphaTarget = (size and 4294967295L).toInt().toFloat().toRawBits().toLong() and 4294967295L
                    val deltaTarget = alphaTarget or (betaTarget shl 32)
                    val epsilonTarget = SdkHelpers.rectFromOffsetAndSize(0L, deltaTarget)

                    // Each save is paired with the restore in the finally block, so the clip is
                    // undone even if painting throws.
                    canvas2.save()
                    canvas2.clipRect(epsilonTarget)
                }

                val zetaTarget = layoutInput.style.spanStyle
                // A missing decoration, shadow or draw style falls back to None or Default, so
                // both paint calls get non-null arguments.
                val thetaTarget = zetaTarget.decoration ?: AlignMode.None
                val foreground = zetaTarget.foreground
                val iotaTarget = zetaTarget.shadow ?: ShadowStyle.None
                val kappaTarget = zetaTarget.drawStyle ?: BrushDefaults.Default

                try {
                    val lambdaTarget = foreground.brush()

                    if (lambdaTarget != null) {
                        // An Unset foreground paints the brush at full alpha 1.0, and on the color
                        // path it paints with an unspecified color.
                        val muTarget = if (foreground !== ScaleMode.Unset) foreground.alpha() else 1.0f
                        TextBlock.paintBrush(block, canvas2, lambdaTarget, muTarget, iotaTarget, thetaTarget, kappaTarget)
                    } else {
                        val piTarget = if (foreground !== ScaleMode.Unset) foreground.color() else ColorDefaults.Unspecified
                        TextBlock.paintColor(block, canvas2, piTarget, iotaTarget, thetaTarget, kappaTarget)
                    }
                } finally {
                    if (finalTarget) {
                        canvas2.restore()
                    }
                }
            }
            Unit
        }
            else -> {
                val position = p1 as PointerEvent
                val flag = position.value
                val it = valueHolder as ItemFilterKey
                val items2 = stateHolder as ItemFilter
                if (items2.accepts(flag, it)) {
                    position.consume()
                    (sink as Ref.BooleanRef).element = true
                }
                Unit
            }
        }
    }
}
