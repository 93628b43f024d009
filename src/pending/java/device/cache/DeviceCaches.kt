package device.cache

import app.feedback.ConfigProvider
import cast.stats.CastStatsCache

object DeviceCaches {
    /**
     * Both are reassignable, so calls use whichever function is set at that moment.
     */
    var primaryCache: () -> Unit = ConfigProvider(3)
    var secondaryCache: () -> Unit = CastStatsCache(2)
}
