package app.cast.analytics

import com.dalvevan.lg.remote.app.LGApplication

/**
 * Holds the application together with a value resolved lazily from it.
 */
class CastAppContext(
    val application: LGApplication,
    resId: Int,
) {
    /** Resolved on first access. */
    val lazyHelper: Lazy<String> = lazy {
        // The string lookup runs on the first read of lazyHelper.value and the result is cached.
        application.getString(resId)
    }
}
