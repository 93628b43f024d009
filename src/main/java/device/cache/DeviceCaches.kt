package device.cache

object DeviceCaches {
    /**
     * Both are reassignable, so calls use whichever function is set at that moment. (The first
     * commit's defaults, the minifier's ConfigProvider(3) and CastStatsCache(2), are not in it:
     * until a feature sets its own, a call does nothing.)
     */
    var primaryCache: () -> Unit = {}
    var secondaryCache: () -> Unit = {}
}
