package tracking

import java.util.concurrent.ConcurrentHashMap

/** Counts interstitial impressions by the kind of placement that showed them. */
object ImpressionTracker {
    enum class Type {
        OTHER,
        CONNECTED_INTERSTITIAL,
        PHOTO_ALBUM_INTERSTITIAL,
        VIDEO_ALBUM_INTERSTITIAL,
        PHOTO_CAST_INTERSTITIAL,
        VIDEO_CAST_INTERSTITIAL,
        WEB_BACK_INTERSTITIAL,
        WEB_CAST_INTERSTITIAL,
        KEY_INTERSTITIAL,
    }

    private val counts = ConcurrentHashMap<Type, Int>()

    fun track(type: Type) {
        counts.merge(type, 1, Int::plus)
    }

    fun count(type: Type): Int = counts[type] ?: 0
}
