/*
 * A single-argument function that picks one of several unrelated behaviours by the id given at
 * construction, and casts its input to whatever that case expects. Case 0 finds the Activity
 * behind the current context. Case 7 paints two gradient rounded rectangles over the draw area.
 * Other cases build grid state, keys or banner views, or pass the input to other helpers. An input
 * of the wrong type for the id throws ClassCastException, and any id not listed, including
 * negatives, falls to the last branch.
 */
package app.ui

import ads.banner.BannerColors
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.compose.ui.platform.LocalContext
import app.drawing.DrawingScope
import app.functions2.LocalAccessorScope
import app.graphics.Brush
import app.graphics.Color2
import app.graphics.LayerScope
import app.lambda.ItemKey
import app.lambda.LazyGridState
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import com.chartboost.sdk.impl.al
import com.chartboost.sdk.impl.s7
import com.chartboost.sdk.impl.u4
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.chartboost.sdk.internal.clickthrough.b
import com.chartboost.sdk.internal.interruption.InterruptionController
import java.lang.ref.WeakReference
import mediation.Checks

/**
 * The id never changes, so an instance runs the same case on every call.
 */
class DispatchFunction(val id: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Cases that act only by side effect return Unit, so every branch yields a value.
        return when (id) {
            0 -> {
                val scope = input as LocalAccessorScope
                // If the context is null, the sequence is empty. A chain that ends without an
                // Activity also yields null.
                val context = scope.currentValueOf(LocalContext) as Context?
                // Unwrap context wrappers until an Activity is reached
                generateSequence(context) {
                    (it as? ContextWrapper)?.baseContext
                }
                    .filterIsInstance<Activity>()
                    .firstOrNull()
            }
            // The callback runs for its side effect, and its own result is discarded.
            1 -> {
                (input as Function0<*>).invoke()
                Unit
            }
            2 -> {
                // This needs at least two numbers, truncated by toInt, so [3, 40.9] builds
                // LazyGridState(3, 40). Fewer than two elements throws IndexOutOfBoundsException.
                val list = input as List<*>
                LazyGridState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            // The weak reference is passed on, and the helper's result is returned unchanged.
            3 -> InterruptionController.b.a(input as WeakReference<*>)
            // Turns off clipping on the layer scope.
            4 -> {
                (input as LayerScope).setClip(false)
                Unit
            }
            // The input is ignored, and each call builds a fresh key.
            5 -> ItemKey(Checks.toPositiveSpan(2))
            6 -> {
                // Each call creates a new banner view bound to the given context.
                val context = input as Context
                BannerNativeAd(context)
            }
            7 -> {
                // Draws the same full-size rounded rectangle twice, each time with its own
                // two-stop gradient, so the second pass lies over the first.
                val drawScope = input as DrawingScope
                val f = 0.0f
                val startColor = Color2(BannerColors.GRADIENT_START)
                val f2 = 0.35f
                val overlay = Color2.OVERLAY
                val overlayColor = Color2(overlay)
                // The first brush goes from the start colour at stop 0 to the overlay colour at
                // stop 0.35.
                val firstBrush = Brush.Companion.gradient(
                    Pair(f, startColor),
                    Pair(f2, overlayColor)
                )
                // Unpack the packed size into width and height
                val width: Float = java.lang.Float.intBitsToFloat((drawScope.packedSize() shr 32).toInt())
                val height: Float = java.lang.Float.intBitsToFloat((drawScope.packedSize() and 4294967295L).toInt())
                // Width goes back into the high 32 bits and height into the low 32, so a 300 by 40
                // area repacks to the same size.
                val rectSize: Long = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 4294967295L)
                // Corner radius is half the height
                val radius = java.lang.Float.intBitsToFloat((drawScope.packedSize() and 4294967295L).toInt()) / 2.0f
                // The radius is packed into both halves, so both corner radii are equal. With a
                // height of 40, each corner is 20 by 20, which gives fully rounded ends.
                DrawingScope.drawRoundRectWithDefaults(
                    drawScope,
                    firstBrush,
                    0L,
                    rectSize,
                    (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 4294967295L),
                    0.0f,
                    null,
                    null,
                    0,
                    242
                )
                // The second brush goes from the overlay colour at 0.65 to the end colour at 1.0.
                val f3 = 0.65f
                val thirdStop = Pair(f3, Color2(overlay))
                val f4 = 1.0f
                val endColor = Color2(BannerColors.GRADIENT_END)
                val secondBrush = Brush.Companion.gradient(
                    thirdStop,
                    Pair(f4, endColor)
                )
                // The size and radius are read from the scope again for the second rectangle, in
                // the same way as the first pass.
                val width2: Float = java.lang.Float.intBitsToFloat((drawScope.packedSize() shr 32).toInt())
                val height2: Float = java.lang.Float.intBitsToFloat((drawScope.packedSize() and 4294967295L).toInt())
                val rectSize2: Long = (width2.toRawBits().toLong() shl 32) or (height2.toRawBits().toLong() and 4294967295L)
                val radius2 = java.lang.Float.intBitsToFloat((drawScope.packedSize() and 4294967295L).toInt()) / 2.0f
                DrawingScope.drawRoundRectWithDefaults(
                    drawScope,
                    secondBrush,
                    0L,
                    rectSize2,
                    (radius2.toRawBits().toLong() shl 32) or (radius2.toRawBits().toLong() and 4294967295L),
                    0.0f,
                    null,
                    null,
                    0,
                    242
                )
                Unit
            }
            // Cases 8 to 11 cast the input to the type each helper takes and return that helper's
            // result unchanged.
            8 -> b.b(input as Uri)
            9 -> al.c(input as Context)
            10 -> s7.a(input as StackTraceElement)
            11 -> u4.OooO00o(input as Context)
            else -> yb.h(input as vb)
        }
    }
}
