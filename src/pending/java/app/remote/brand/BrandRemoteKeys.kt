package app.remote.brand

import app.input.InputMethod.INPUT_PICKER
import app.input.InputMethod.KEYBOARD
import app.input.InputPad
import app.input.RemoteCapabilities
import app.input.RemoteKey.*

// Key groups by category; the d-pad, media and color groups are used as
// lookup sets when converting profiles to capabilities.
val DPAD_KEYS = setOf(UP, DOWN, LEFT, RIGHT, ENTER)
/**
 * Any single member, such as PLAY alone, sets hasMediaControl. COLOR_KEYS sets hasColorButtons on
 * the same any-match rule.
 */
val MEDIA_KEYS = setOf(PLAY, PAUSE, MEDIA_REWIND, MEDIA_PLAY_PAUSE, MEDIA_FAST_FORWARD)
val COLOR_KEYS = setOf(RED, GREEN, YELLOW, BLUE)
/**
 * toCapabilities doesn't consult this set. It tests only VOLUME_UP and CHANNEL_UP, so a profile
 * with just VOLUME_DOWN reports no volume control.
 */
val VOLUME_KEYS = setOf(VOLUME_UP, VOLUME_DOWN, CHANNEL_UP, CHANNEL_DOWN)
/**
 * hasNumberpad comes from padModes, not from these keys, so NUM_0 to NUM_9 in supportedKeys alone
 * leave it false.
 */
val NUMBER_KEYS = setOf(NUM_0, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9, LIST, LIVE_TV, LAST_CHANNEL, DASH)
val SYSTEM_KEYS = setOf(HOME, BACK, MENU, EXIT, INFO, GUIDE, SEARCH, MUTE, SETTINGS, CAPTIONS, HELP, INPUT, REFRESH)

/**
 * Converts a [BrandRemoteProfile] into a [RemoteCapabilities] instance.
 */
fun BrandRemoteProfile.toCapabilities(): RemoteCapabilities =
    RemoteCapabilities(
        hasDpad = supportedKeys.any { it in DPAD_KEYS },
        hasTouchpad = InputPad.TOUCHPAD in padModes,
        hasNumberpad = InputPad.NUMBER in padModes,
        hasVolumeControl = VOLUME_UP in supportedKeys,
        hasChannelControl = CHANNEL_UP in supportedKeys,
        hasHomeButton = HOME in supportedKeys,
        hasBackButton = BACK in supportedKeys,
        hasMenuButton = MENU in supportedKeys,
        hasInfoButton = INFO in supportedKeys,
        hasGuideButton = GUIDE in supportedKeys,
        hasSearchButton = SEARCH in supportedKeys,
        hasMuteButton = MUTE in supportedKeys,
        hasExitButton = EXIT in supportedKeys,
        hasColorButtons = supportedKeys.any { it in COLOR_KEYS },
        hasMediaControl = supportedKeys.any { it in MEDIA_KEYS },
        hasLiveTv = LIVE_TV in supportedKeys,
        hasList = LIST in supportedKeys,
        hasInput = (INPUT in supportedKeys) || (INPUT_PICKER in specialActions),
        hasKeyboard = KEYBOARD in specialActions,
        supportedPads = padModes,
        supportedKeys = supportedKeys,
        specialActions = specialActions,
        useLgMouse = useLgMouse
    )
