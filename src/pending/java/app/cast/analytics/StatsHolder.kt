package app.cast.analytics

import app.cast.CastCallback

/** Lazily provided shared [CastCallback]. */
object StatsHolder {

    /**
     * The initializer yields null, so callers must handle a null instance.
     */
    val instance: CastCallback? by lazy {
        null
    }
}
