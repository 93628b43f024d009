package ads.init

/**
 * The ad placements (one per screen slot) that the ad managers, ListenerRegistry and PromoManager
 * key their state on.
 *
 * Callers name one placement under several names; each constant here carries the name most
 * callers use, and the others (app.ads2's callers too) point at it:
 * SEARCH (DEVICE, SEARCH_SCREEN, NATIVE_SEARCH_DEVICE), REMOTE (ONLINE, MAIN_HOME, REMOTE_SCREEN,
 * NATIVE_REMOTE), TUTORIAL (ONBOARDING, CAST_SCREEN, NATIVE_TUTORIAL), EXIT (CLOSE_DEVICE, EXIT_SCREEN,
 * NATIVE_EXIT_DEVICE), CHANNEL (DEVICE_ON_ONLINE, CHANNELS_SCREEN, NATIVE_CHANNEL_DEVICE),
 * MIRROR (ONLINE_ON_DEVICE, MIRROR_SCREEN, NATIVE_MIRROR_DEVICE), CAST (CAST_MEDIA_SCREEN,
 * NATIVE_CAST), SETTING (SETTINGS, VP_FLOAT, MORE_SCREEN, NATIVE_SETTINGS), ALBUM_PHOTO
 * (PHOTO_ALBUM, PHOTO_ALBUM_SCREEN, NATIVE_PHOTO_ALBUM), ALBUM_VIDEO (VIDEO_ALBUM,
 * VIDEO_ALBUM_SCREEN, NATIVE_VIDEO_ALBUM), WEB_BROWSE (WEBSITE_HOME, WEB_VIDEO, BROWSER_SCREEN,
 * NATIVE_WEB_VIDEO), PLAYER_PHOTO (PHOTO_PLAYER, PHOTO_PLAY, PHOTO, NATIVE_PHOTO_PLAYER),
 * PLAYER_VIDEO (VIDEO_PLAYER, VIDEO_PLAY, VIDEO, NATIVE_VIDEO_PLAYER), PLAYER_WEB (URL_CAST,
 * WEB_PLAY, NETWORK, NATIVE_WEB_PLAYER).
 *
 * The order is the one the exhaustive `when`s of NativeEventNames (both copies) and
 * CountdownTimers list, which the ordinal dispatches agree with: PromoController.getState gives
 * ordinal 0 its own manager, 2..5 a shared one and 6 its own; AdConfig2.showAdForType releases
 * the photo and home sessions for both albums (8, 9).
 */
enum class PlayerType {
    SEARCH,
    REMOTE,
    TUTORIAL,
    EXIT,
    CHANNEL,
    MIRROR,
    CAST,
    SETTING,
    ALBUM_PHOTO,
    ALBUM_VIDEO,
    WEB_BROWSE,
    PLAYER_PHOTO,
    PLAYER_VIDEO,
    PLAYER_WEB;

    companion object {
        /** Java callers read the constants as a list in declaration order. */
        @JvmField
        val ENTRIES: List<PlayerType> = entries
    }
}
