package cast.stats

import com.dalvevan.lg.remote.app.LGApplication

class CastStatsContext(
    val application: LGApplication,
    resId: Int,
) {
    /**
     * The string is looked up on first read, not when the object is built.
     */
    val text by lazy { application.getString(resId) }
}
