package ads.init

/**
 * The banner slots, each with the stem its banner events are named by (app.ads2.BannerTracker
 * names the same slots BannerPlacement and builds the same names).
 */
enum class AdLayout(val eventStem: String) {
    OPEN("banner_open_app"),
    ALBUM_GRID("banner_album_second"),
    REMOTE("banner_remote"),
    CAST("banner_cast"),
    SETTING("banner_Setting"),
    ALBUM_PHOTO("banner_photo_album"),
    PLAYER_PHOTO("banner_photo_player"),
    ALBUM_VIDEO("banner_video_album"),
    PLAYER_VIDEO("banner_video_player"),
    WEB_BROWSE("banner_website_home"),
    PLAYER_WEB("banner_webcast_player");

    companion object {
        @JvmField
        val all: List<AdLayout> = entries.toList()
    }
}
