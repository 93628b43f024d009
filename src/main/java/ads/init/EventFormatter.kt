package ads.init

import app.analytics.AdPlacement

/**
 * Banner event names: a slot's stem and the step of the ad's life (as app.ads2.BannerTracker
 * names them: trigger, request, success, failure, refresh failure, impression, click), and the
 * slot a banner's source format stands for.
 */
object EventFormatter {
    sealed class ItemKind(val term: String)
    object DefaultItemKind : ItemKind("user_trigger")
    object TextItemKind : ItemKind("request")
    object EventFormatterKey : ItemKind("request_success")
    object ButtonItemKind : ItemKind("request_failed")
    object LinkItemKind : ItemKind("refresh_failed")
    object IconItemKind : ItemKind("user_impression")
    object SpacerItemKind : ItemKind("user_click")

    @JvmStatic
    fun format(layout: AdLayout, kind: ItemKind): String = "${layout.eventStem}_${kind.term}"

    /**
     * The slot of a source format; a format that names no slot is told by its tag's prefix
     * ("splash…" the open banner, "casting_gallery…" the album's second banner), else none.
     */
    @JvmStatic
    fun layoutFor(format: AdPlacement.AdFormat?, tag: String?): AdLayout? = when (format) {
        AdPlacement.AdFormat.REMOTE_BANNER -> AdLayout.REMOTE
        AdPlacement.AdFormat.SETTING_BANNER -> AdLayout.SETTING
        AdPlacement.AdFormat.VIDEO_PLAYER_BANNER -> AdLayout.PLAYER_VIDEO
        AdPlacement.AdFormat.PHOTO_ALBUM_BANNER -> AdLayout.ALBUM_PHOTO
        AdPlacement.AdFormat.VIDEO_ALBUM_BANNER -> AdLayout.ALBUM_VIDEO
        else -> {
            val s = tag ?: ""
            when {
                s.startsWith("splash", ignoreCase = true) -> AdLayout.OPEN
                s.startsWith("casting_gallery", ignoreCase = true) -> AdLayout.ALBUM_GRID
                else -> null
            }
        }
    }

    @JvmStatic
    fun resolve(format: AdPlacement.AdFormat?, tag: String?): AdLayout? = layoutFor(format, tag)
}
