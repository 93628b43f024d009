package com.dalvevan.lg.remote.infra.util

import android.content.Context

/**
 * The screen check that the web browser calls (missing from the first commit; written
 * from its callers).
 */
object AppUtils {
    /** The same tablet measure as the device picker's. */
    fun isTablet(context: Context): Boolean = PremiumGate.isTablet(context)
}
