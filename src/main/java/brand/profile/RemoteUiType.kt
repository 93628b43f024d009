package brand.profile

/** Which remote layout a brand's TV gets (BrandProfile.remoteUiType; StyleSection picks the layout by it). */
enum class RemoteUiType {
    LG, AMAZON, ROKU, SAMSUNG, SONY, GOOGLE_TV, VIZIO, HISENSE, APPLE, CHROMECAST, GENERIC,
}
