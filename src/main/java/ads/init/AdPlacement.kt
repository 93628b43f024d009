package ads.init

/**
 * The interstitial placements that InterstitialAdManager gates one by one (its `when` over them
 * has no else). The order is the one EventNames' ordinal dispatch gives (0 close_remove_ad,
 * 1 close_pro, ... 16 click_channel, 17 remove_ad_tutorial). Callers name some placements twice; each constant carries the
 * name most callers use and the others point at it: MirrorOpen (ConnectClose), MirrorImage
 * (AlbumPhoto), MirrorMovie (AlbumVideo), MirrorImageCast (CastPhoto), MirrorMovieCast
 * (CastVideo), AdPlayUrl (EnterWeb), Back (ExitWeb), MirrorConnectFailed (CastWeb), Exit
 * (TabSwitch), RemoteKey (Unknown), Connected (EnterMirror), CompensateEnterMirror
 * (MirrorConnected), MirrorExit (ExitMirror), ClickChannel (Channel).
 */
enum class AdPlacement {
    ClosePro,
    Pro,
    ConnectSuccess,
    MirrorOpen,
    MirrorImage,
    MirrorMovie,
    MirrorImageCast,
    MirrorMovieCast,
    AdPlayUrl,
    Back,
    MirrorConnectFailed,
    Exit,
    RemoteKey,
    Connected,
    CompensateEnterMirror,
    MirrorExit,
    ClickChannel,
    TutorialRate,
}
