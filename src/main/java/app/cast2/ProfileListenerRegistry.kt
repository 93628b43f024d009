package app.cast2

/**
 * Why the cast on the TV is left: media only, media and disconnect (the TV's power key), or for TV
 * navigation (BACK/HOME while media plays). [CastFacade.updateMediaMode] takes it.
 */
enum class ProfileListenerRegistry {
    MEDIA_ONLY,
    MEDIA_AND_DISCONNECT_CH2,
    FOR_TV_NAVIGATION,
}
