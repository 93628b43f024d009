package brand.profile

/** Which remote layout a brand's TV gets (BrandProfile.remoteUiType). */
enum class RemoteUiType {
    LG, LG_33, LG_44, LG_B10, AMAZON, ROKU, SAMSUNG, SONY, GOOGLE_TV, VIZIO, HISENSE, APPLE, CHROMECAST,
    PHILIPS, TOSHIBA, BLANK_COMPACT, GENERIC,
}
