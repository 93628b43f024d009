package app.analytics

/**
 * Minimal piece of the ad statistics (owned by the ads work): the ad formats and the count of
 * each format's triggers (an ad asked for at a place where it may show).
 */
object AdPlacement {
    enum class AdFormat { OPEN_AD, BANNER, NATIVE, INTERSTITIAL, OTHER }

    private val triggers = java.util.concurrent.ConcurrentHashMap<AdFormat, Int>()

    @JvmStatic
    fun trigger(format: AdFormat) {
        triggers.merge(format, 1, Int::plus)
    }

    fun triggerCount(format: AdFormat): Int = triggers[format] ?: 0
}
