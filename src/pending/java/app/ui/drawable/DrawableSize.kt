package app.ui.drawable

import dramerex.o00O0OOo_2
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import oO00OOoo.OooOO0_2

object DrawableSize {
    /**
     * A lazily created [Handler], used to schedule and unschedule the drawable's runnables.
     */
    val handlerLazy = o00O0OOo_2.OooO0OO(OooOO0_2.NONE) {
        Handler(Looper.getMainLooper())
    }

    /**
     * Packs the intrinsic size of the drawable into a [Long],
     * as retrieved by [Drawable.getIntrinsicWidth] and [Drawable.getIntrinsicHeight].
     * Returns the packed unspecified size if either of them is negative.
     */
    fun packIntrinsicSize(drawable: Drawable): Long {
        return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            val width = drawable.intrinsicWidth.toFloat()
            val height = drawable.intrinsicHeight.toFloat()
            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        } else {
            9205357640488583168L
        }
    }
}
