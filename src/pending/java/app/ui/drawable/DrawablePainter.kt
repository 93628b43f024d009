/*
 * Draws an Android Drawable onto the canvas of the draw scope passed to OooO and keeps it
 * animating. DrawableCallback.invalidateDrawable bumps invalidateCount and re-reads the intrinsic
 * size into sizeState. OooO reads that counter, and OooO0oo reports sizeState. OooO0O0 attaches
 * the callback and starts the drawable; OooO0Oo, also reached through OooO0OO, stops it and
 * detaches the callback.
 */
package app.ui.drawable

import androidx.compose.runtime.MutableState
import OooooOo.o0000Ooo_2
import dramerex.o00O0OOo_2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import kotlin.NoWhenBranchMatchedException
import o000OoO.OooOOO0_2
import o000000.OooO0O0_2
import o0Oo0oo.OooO0OO_2
import o0Oo0oo.OooOoO0_2
import o0OOO0o.OooO0o0_2
import oO00OOoo.OooOOo0_2
import oo0o0Oo.OooO0Oo_2

class DrawablePainter(val drawable: Drawable) : OooO0O0_2(), o0000Ooo_2 {
    val invalidateCount: MutableState<Int> = androidx.compose.runtime.mutableStateOf(0)
    /**
     * Packs the width's float bits into the upper 32 bits and the height's into the lower 32, so
     * 100 by 50 holds the bits of 100.0f and 50.0f.
     */
    val sizeState: MutableState<OooO0o0_2> =
        androidx.compose.runtime.mutableStateOf(OooO0o0_2(DrawableSize.packIntrinsicSize(drawable)))
    /**
     * Built on first use, when OooO0O0 attaches it to the drawable.
     */
    val callbackLazy: OooOOo0_2<Drawable.Callback> = o00O0OOo_2.OooO0Oo { DrawableCallback(this) }

    init {
        // Initialize the drawable's bounds to its intrinsic size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun OooO00o(alpha: Float): Boolean {
        // Alpha is multiplied by 255 and passed with bounds 0 and 255, so 1.0 becomes 255.
        drawable.alpha = oO00o00o.OooO_2.OooOo0(oO0OoOo0.OooO00o_2.OooO0O0(alpha * 255), 0, 255)
        return true
    }

    override fun OooO0o0(colorFilter: OooOoO0_2?): Boolean {
        drawable.colorFilter = colorFilter?.OooO00o
        return true
    }

    override fun OooO0o(layoutDirection: OooOOO0_2) {
        drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> View.LAYOUT_DIRECTION_LTR
                1 -> View.LAYOUT_DIRECTION_RTL
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    override fun OooO0oo(): Long {
        return sizeState.value.OooO00o
    }

    override fun OooO(drawScope: OooO0Oo_2) {
        // Reading the invalidation counter here ties drawing to the drawable's self-invalidation.
        invalidateCount.value

        val canvas = drawScope.o000Ooo().OooO00o()

        try {
            // Paired with the call in finally, so that one runs even if drawing throws.
            canvas.OooO()
            if (Build.VERSION.SDK_INT >= 28 && Build.VERSION.SDK_INT < 31 &&
                drawable is AnimatedImageDrawable
            ) {
                // On these API levels AnimatedImageDrawable is scaled through the canvas
                // instead of through its bounds.
                val scaleX = OooO0o0_2.OooO0Oo(drawScope.OooOo0o()) / OooO0o0_2.OooO0Oo(OooO0oo())
                val scaleY = OooO0o0_2.OooO0O0(drawScope.OooOo0o()) / OooO0o0_2.OooO0O0(OooO0oo())
                canvas.OooO0O0(scaleX, scaleY)
            } else {
                // On other API levels the drawable is stretched by setting its bounds to the draw
                // size, each side converted to an int.
                drawable.setBounds(
                    /* left = */ 0,
                    /* top = */ 0,
                    /* right = */ oO0OoOo0.OooO00o_2.OooO0O0(OooO0o0_2.OooO0Oo(drawScope.OooOo0o())),
                    /* bottom = */ oO0OoOo0.OooO00o_2.OooO0O0(OooO0o0_2.OooO0O0(drawScope.OooOo0o()))
                )
            }
            drawable.draw(OooO0OO_2.OooO00o(canvas))
        } finally {
            canvas.OooO0o()
        }
    }

    override fun OooO0OO() {
        OooO0Oo()
    }

    override fun OooO0Oo() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun OooO0O0() {
        // Attached before setVisible and start, so any invalidation or scheduling they trigger
        // reaches this painter.
        drawable.callback = callbackLazy.value
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    class DrawableCallback(
        val painter: DrawablePainter,
    ) : Drawable.Callback {

        override fun invalidateDrawable(who: Drawable) {
            painter.invalidateCount.value++
            painter.sizeState.value = OooO0o0_2(DrawableSize.packIntrinsicSize(painter.drawable))
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            // Posts the drawable's runnable on the main-looper handler at the uptime the drawable
            // gives.
            DrawableSize.handlerLazy.value.postAtTime(what, `when`)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            DrawableSize.handlerLazy.value.removeCallbacks(what)
        }
    }
}
