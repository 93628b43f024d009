package subscription

/**
 * Where the paywall was opened from, written from its callers. The paywall routes and names its
 * events by ordinal (0 open app, 1 tutorial, 3-4 remote, 5 and 12-14 cast, 6 apps, 7 settings
 * icon, 8 settings, 10-11 mirror), so the order is part of the rules.
 */
enum class SubscribeSource(val sourceName: String) {
    OpenApp("open_app"),
    Guide("tutorial"),
    GuideClose("guide_close"),
    Remote("remote"),
    RemoteThreshold("remote_threshold"),
    Cast("cast"),
    Apps("app"),
    SettingBanner("setting_icon"),
    Setting("setting"),
    Connected("connected"),
    MirrorPage("mirror_page"),
    StartMirror("start_mirror"),
    CastPhoto("cast_photo"),
    CastVideo("cast_video"),
    WebVideo("web_video"),
}
