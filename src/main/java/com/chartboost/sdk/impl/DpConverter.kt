/*
 * Converts pixels to dp by dividing by the context's display density and rounding to the nearest
 * integer.
 */
package com.chartboost.sdk.impl

import android.content.Context
import kotlin.math.roundToInt

object DpConverter {
    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    fun convertPxToDp(pixels: Int, context: Context): Int {
        val density = getDensity(context)
        // Zero density returns 0 rather than dividing by zero.
        if (density == 0F) {
            return 0
        }

        return (pixels / density).roundToInt()
    }
}
