package brand.profile

/** The transport that mirrors the phone's screen to a brand's TV (BrandProfile.mirrorType). */
enum class MirrorType {
    /** LG webOS: WebRTC to a receiver page opened in the TV's browser. */
    WEB_MIRROR,
    /** HLS segments served from the phone and played over DLNA (Samsung). */
    M3U_MIRROR,
    GOOGLE_CAST,
    AIRPLAY_MIRROR,
    /** The app's receiver on a Fire TV. */
    FIRE_RECEIVER,
    /** The app's receiver channel on a Roku. */
    ROKU_RECEIVER,
    UNSUPPORTED,
}
