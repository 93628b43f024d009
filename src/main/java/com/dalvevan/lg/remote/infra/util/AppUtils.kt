package com.dalvevan.lg.remote.infra.util

import android.content.Context
import android.content.res.Configuration

/**
 * The screen check that the web browser calls (missing from the first commit; written
 * from its callers).
 */
object AppUtils {
    /** A large screen layout or a diagonal of 7 inches or more counts as a tablet. */
    fun isTablet(context: Context): Boolean {
        val large = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
        val metrics = context.resources.displayMetrics
        val diagonal = kotlin.math.hypot(metrics.widthPixels / metrics.xdpi.toDouble(), metrics.heightPixels / metrics.ydpi.toDouble())
        return large || diagonal >= 7.0
    }
}
