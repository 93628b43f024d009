package app.connect.device

/**
 * The TV brands and protocols the device hub tells apart. The declaration order is read by ordinal:
 * the picker's brand icons and the pairing kind (ordinals 1 and 13, the Tizen brands, pair by the TV's
 * prompt; the rest by PIN).
 */
enum class DeviceBrand {
    ROKU,
    SAMSUNG_TIZEN,
    AMAZON,
    LG_WEBOS,
    CHROMECAST,
    DLNA,
    APPLE,
    SAMSUNG_LEGACY,
    LG_BriveRen,
    VIZIO,
    SONY_LEGACY,
    GOOGLE_TV,
    ANDROID_TV,
    OTHER_TIZEN,
    HISENSE,
    SAMSUNG,
    SONY,
    ANDROID,
    OTHER_ANDROID,
    OTHER_WEBOS,
    LG,
    LG_BRIVEREN,
    NEW_BRAND,
}
