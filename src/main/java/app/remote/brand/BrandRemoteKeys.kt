package app.remote.brand

import app.input.InputMethod.INPUT_PICKER
import app.input.InputMethod.KEYBOARD
import app.input.InputPad
import app.input.RemoteCapabilities
import app.input.RemoteKey.*

/** The key groups of the remote and the capabilities a brand's profile gives. */
object BrandRemoteKeys {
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
fun toCapabilities(profile: BrandRemoteProfile): RemoteCapabilities = with(profile) {
    RemoteCapabilities(
        dpad = supportedKeys.any { it in DPAD_KEYS },
        touchPad = InputPad.TOUCHPAD in padModes,
        numberPad = InputPad.NUMBER in padModes,
        volume = VOLUME_UP in supportedKeys,
        channel = CHANNEL_UP in supportedKeys,
        home = HOME in supportedKeys,
        back = BACK in supportedKeys,
        menu = MENU in supportedKeys,
        info = INFO in supportedKeys,
        guide = GUIDE in supportedKeys,
        search = SEARCH in supportedKeys,
        mute = MUTE in supportedKeys,
        exit = EXIT in supportedKeys,
        colorButtons = supportedKeys.any { it in COLOR_KEYS },
        mediaControls = supportedKeys.any { it in MEDIA_KEYS },
        liveTv = LIVE_TV in supportedKeys,
        channelList = LIST in supportedKeys,
        inputSource = (INPUT in supportedKeys) || (INPUT_PICKER in specialActions),
        textInput = KEYBOARD in specialActions,
        padModes = padModes,
        supportedKeys = supportedKeys,
        specialActions = specialActions,
        useLgMouse = useLgMouse
    )
}
}
