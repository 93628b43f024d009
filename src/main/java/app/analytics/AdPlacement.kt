package app.analytics

import java.util.concurrent.ConcurrentHashMap

/**
 * The ad source formats that the analytics count by: how often each format was triggered (the
 * screen wanted an ad), requested (a load started) and recorded (an ad earned revenue).
 */
object AdPlacement {
    enum class AdFormat { OPEN_AD, REMOTE_BANNER, SETTING_BANNER, VIDEO_PLAYER_BANNER, PHOTO_ALBUM_BANNER, VIDEO_ALBUM_BANNER, OTHER }

    enum class Stage { TRIGGER, REQUEST, RECORD }

    private val counts = ConcurrentHashMap<Pair<AdFormat, Stage>, Int>()

    private fun count(format: AdFormat?, stage: Stage) {
        if (format != null) counts.merge(format to stage, 1, Int::plus)
    }

    @JvmStatic
    fun trigger(format: AdFormat?) = count(format, Stage.TRIGGER)

    @JvmStatic
    fun track(format: AdFormat?) = count(format, Stage.REQUEST)

    @JvmStatic
    fun record(format: AdFormat?) = count(format, Stage.RECORD)

    @JvmStatic
    fun countOf(format: AdFormat, stage: Stage): Int = counts[format to stage] ?: 0
}
