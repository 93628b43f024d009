/*
 * Defines fixed remote-control profiles, each a BrandRemoteProfile built from a set of RemoteKey
 * values, an ordered list of InputPad values and, in most profiles, a set of InputMethod values.
 * Each key set is the union of shared groups from BrandRemoteKeys, small local key sets and keys
 * listed inline, joined with Set plus, so a key named in two operands counts once. The profiles
 * are plain values with no shared mutable state, and nothing here selects among them.
 */
package app.remote.brand

import app.input.InputMethod
import app.input.InputPad
import app.input.RemoteKey

/**
 * The object's vals are initialized in textual order the first time the object is accessed, so
 * each helper key set sits above the profiles that use it; moving a helper below its user would
 * leave the user reading null during initialization.
 */
internal object RemoteLayouts {
    /**
     * Twelve keys: the ten digits plus DASH and LAST_CHANNEL; only LAYOUT_MAIN uses this set.
     */
    val NUMERIC_KEYS = setOf(
        RemoteKey.NUM_0,
        RemoteKey.NUM_1,
        RemoteKey.NUM_2,
        RemoteKey.NUM_3,
        RemoteKey.NUM_4,
        RemoteKey.NUM_5,
        RemoteKey.NUM_6,
        RemoteKey.NUM_7,
        RemoteKey.NUM_8,
        RemoteKey.NUM_9,
        RemoteKey.DASH,
        RemoteKey.LAST_CHANNEL,
    )

    /**
     * The key set is the union of POWER, four BrandRemoteKeys groups, nine inline keys and
     * NUMERIC_KEYS; if MEDIA_PLAY_PAUSE is also in MEDIA_KEYS, the union still holds it once.
     */
    val LAYOUT_MAIN = BrandRemoteProfile(
        supportedRemoteKeys = setOf(RemoteKey.POWER) +
            BrandRemoteKeys.VOLUME_KEYS +
            BrandRemoteKeys.MEDIA_KEYS +
            BrandRemoteKeys.DPAD_KEYS +
            setOf(
                RemoteKey.MUTE,
                RemoteKey.BACK,
                RemoteKey.HOME,
                RemoteKey.INFO,
                RemoteKey.MENU,
                RemoteKey.MEDIA_PLAY_PAUSE,
                RemoteKey.EXIT,
                RemoteKey.INPUT,
                RemoteKey.CAPTIONS,
            ) +
            NUMERIC_KEYS,
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD, InputPad.NUMBER),
        inputMethods = setOf(InputMethod.KEYBOARD),
    )

    /**
     * Declares no keys and no pads; inputMethods and supportsChannelZapping are not passed, so
     * they take whatever defaults BrandRemoteProfile declares.
     */
    val PANEL_PAIR = BrandRemoteProfile(
        supportedRemoteKeys = emptySet(),
        inputPads = emptyList(),
    )

    /**
     * Lists VOLUME_UP and VOLUME_DOWN by name rather than adding VOLUME_KEYS, and has no POWER
     * key; DPAD is its only pad.
     */
    val LAYOUT_MINIMAL = BrandRemoteProfile(
        supportedRemoteKeys = BrandRemoteKeys.DPAD_KEYS +
            setOf(
                RemoteKey.HOME,
                RemoteKey.BACK,
                RemoteKey.VOLUME_UP,
                RemoteKey.VOLUME_DOWN,
            ),
        inputPads = listOf(InputPad.DPAD),
    )

    /**
     * Names VOLUME_UP and VOLUME_DOWN directly instead of VOLUME_KEYS and ends with MENU and
     * SEARCH; LAYOUT_QUATERNARY has the same start but ends with INFO and REFRESH instead.
     */
    val LAYOUT_SECONDARY = BrandRemoteProfile(
        supportedRemoteKeys = setOf(
            RemoteKey.POWER,
            RemoteKey.VOLUME_UP,
            RemoteKey.VOLUME_DOWN,
        ) +
            BrandRemoteKeys.MEDIA_KEYS +
            BrandRemoteKeys.DPAD_KEYS +
            setOf(
                RemoteKey.MUTE,
                RemoteKey.BACK,
                RemoteKey.HOME,
                RemoteKey.MENU,
                RemoteKey.SEARCH,
            ),
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD),
        inputMethods = setOf(InputMethod.KEYBOARD),
    )

    /**
     * Same keys, pads and methods as LAYOUT_SECONDARY minus VOLUME_UP and VOLUME_DOWN, so the only
     * volume-related key it names is MUTE.
     */
    val LAYOUT_TERTIARY = BrandRemoteProfile(
        supportedRemoteKeys = setOf(RemoteKey.POWER) +
            BrandRemoteKeys.MEDIA_KEYS +
            BrandRemoteKeys.DPAD_KEYS +
            setOf(
                RemoteKey.MUTE,
                RemoteKey.BACK,
                RemoteKey.HOME,
                RemoteKey.MENU,
                RemoteKey.SEARCH,
            ),
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD),
        inputMethods = setOf(InputMethod.KEYBOARD),
    )

    /**
     * Differs from LAYOUT_SECONDARY only in its last inline set: INFO and REFRESH take the place
     * of MENU and SEARCH.
     */
    val LAYOUT_QUATERNARY = BrandRemoteProfile(
        supportedRemoteKeys = setOf(
            RemoteKey.POWER,
            RemoteKey.VOLUME_UP,
            RemoteKey.VOLUME_DOWN,
        ) +
            BrandRemoteKeys.MEDIA_KEYS +
            BrandRemoteKeys.DPAD_KEYS +
            setOf(
                RemoteKey.MUTE,
                RemoteKey.BACK,
                RemoteKey.HOME,
                RemoteKey.INFO,
                RemoteKey.REFRESH,
            ),
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD),
        inputMethods = setOf(InputMethod.KEYBOARD),
    )

    /**
     * Like NUMERIC_KEYS except that LIST takes the place of DASH, giving twelve keys again.
     */
    val LIST_KEYS = setOf(
        RemoteKey.NUM_0,
        RemoteKey.NUM_1,
        RemoteKey.NUM_2,
        RemoteKey.NUM_3,
        RemoteKey.NUM_4,
        RemoteKey.NUM_5,
        RemoteKey.NUM_6,
        RemoteKey.NUM_7,
        RemoteKey.NUM_8,
        RemoteKey.NUM_9,
        RemoteKey.LIST,
        RemoteKey.LAST_CHANNEL,
    )

    /**
     * Takes its number keys from LIST_KEYS instead of NUMERIC_KEYS and adds COLOR_KEYS, but
     * includes no MEDIA_KEYS group; MEDIA_PLAY_PAUSE is its one listed media key.
     */
    val LAYOUT_EXTENDED = BrandRemoteProfile(
        supportedRemoteKeys = setOf(RemoteKey.POWER) +
            BrandRemoteKeys.VOLUME_KEYS +
            BrandRemoteKeys.DPAD_KEYS +
            BrandRemoteKeys.COLOR_KEYS +
            setOf(
                RemoteKey.MUTE,
                RemoteKey.BACK,
                RemoteKey.HOME,
                RemoteKey.EXIT,
                RemoteKey.SEARCH,
                RemoteKey.INPUT,
                RemoteKey.HELP,
                RemoteKey.MENU,
                RemoteKey.MEDIA_PLAY_PAUSE,
            ) +
            LIST_KEYS,
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD, InputPad.NUMBER),
        inputMethods = setOf(InputMethod.KEYBOARD),
    )

    /**
     * The ten digit keys alone, with no DASH, LIST or LAST_CHANNEL.
     */
    val DIGIT_KEYS = setOf(
        RemoteKey.NUM_0,
        RemoteKey.NUM_1,
        RemoteKey.NUM_2,
        RemoteKey.NUM_3,
        RemoteKey.NUM_4,
        RemoteKey.NUM_5,
        RemoteKey.NUM_6,
        RemoteKey.NUM_7,
        RemoteKey.NUM_8,
        RemoteKey.NUM_9,
    )

    /**
     * The broadest of the single-set profiles: it combines every group used in this object except
     * SYSTEM_KEYS and NUMBER_KEYS, adds DIGIT_KEYS, and adds GUIDE, CAPTIONS and LIVE_TV inline.
     */
    val LAYOUT_DIRECTIONAL = BrandRemoteProfile(
        supportedRemoteKeys = setOf(RemoteKey.POWER) +
            BrandRemoteKeys.VOLUME_KEYS +
            BrandRemoteKeys.MEDIA_KEYS +
            BrandRemoteKeys.DPAD_KEYS +
            BrandRemoteKeys.COLOR_KEYS +
            DIGIT_KEYS +
            setOf(
                RemoteKey.MUTE,
                RemoteKey.BACK,
                RemoteKey.HOME,
                RemoteKey.INPUT,
                RemoteKey.HELP,
                RemoteKey.MENU,
                RemoteKey.MEDIA_PLAY_PAUSE,
                RemoteKey.GUIDE,
                RemoteKey.CAPTIONS,
                RemoteKey.LIVE_TV,
            ),
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD, InputPad.NUMBER),
        inputMethods = setOf(InputMethod.KEYBOARD),
    )

    /**
     * Holds the same ten digit keys as DIGIT_KEYS and nothing else.
     */
    val DIGIT_KEYS_WITH_POWER = setOf(
        RemoteKey.NUM_0,
        RemoteKey.NUM_1,
        RemoteKey.NUM_2,
        RemoteKey.NUM_3,
        RemoteKey.NUM_4,
        RemoteKey.NUM_5,
        RemoteKey.NUM_6,
        RemoteKey.NUM_7,
        RemoteKey.NUM_8,
        RemoteKey.NUM_9,
    )

    /**
     * POWER enters this profile through the first setOf, not through DIGIT_KEYS_WITH_POWER.
     */
    val LAYOUT_COMPACT = BrandRemoteProfile(
        supportedRemoteKeys = setOf(RemoteKey.POWER) +
            BrandRemoteKeys.VOLUME_KEYS +
            BrandRemoteKeys.MEDIA_KEYS +
            BrandRemoteKeys.DPAD_KEYS +
            DIGIT_KEYS_WITH_POWER +
            setOf(
                RemoteKey.MUTE,
                RemoteKey.BACK,
                RemoteKey.HOME,
                RemoteKey.MENU,
                RemoteKey.SEARCH,
            ),
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD, InputPad.NUMBER),
        inputMethods = setOf(InputMethod.KEYBOARD),
    )

    /**
     * Holds the same ten digit keys as DIGIT_KEYS and DIGIT_KEYS_WITH_POWER.
     */
    val DIGIT_KEYS_SHORT = setOf(
        RemoteKey.NUM_0,
        RemoteKey.NUM_1,
        RemoteKey.NUM_2,
        RemoteKey.NUM_3,
        RemoteKey.NUM_4,
        RemoteKey.NUM_5,
        RemoteKey.NUM_6,
        RemoteKey.NUM_7,
        RemoteKey.NUM_8,
        RemoteKey.NUM_9,
    )

    /**
     * Among the profiles built from single key sets, this is the only one whose inputMethods
     * includes INPUT_PICKER alongside KEYBOARD.
     */
    val LAYOUT_INPUT_PICKER = BrandRemoteProfile(
        supportedRemoteKeys = setOf(RemoteKey.POWER) +
            BrandRemoteKeys.VOLUME_KEYS +
            BrandRemoteKeys.MEDIA_KEYS +
            BrandRemoteKeys.DPAD_KEYS +
            BrandRemoteKeys.COLOR_KEYS +
            DIGIT_KEYS_SHORT +
            setOf(
                RemoteKey.MUTE,
                RemoteKey.BACK,
                RemoteKey.HOME,
                RemoteKey.EXIT,
                RemoteKey.INPUT,
                RemoteKey.CAPTIONS,
                RemoteKey.MENU,
            ),
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD, InputPad.NUMBER),
        inputMethods = setOf(InputMethod.KEYBOARD, InputMethod.INPUT_PICKER),
    )

    /**
     * Built entirely from BrandRemoteKeys groups plus POWER; it matches LAYOUT_ALT_B in every
     * field but supportsChannelZapping, which is true here.
     */
    val LAYOUT_ALT_A = BrandRemoteProfile(
        supportedRemoteKeys = BrandRemoteKeys.DPAD_KEYS +
            BrandRemoteKeys.SYSTEM_KEYS +
            BrandRemoteKeys.NUMBER_KEYS +
            BrandRemoteKeys.COLOR_KEYS +
            BrandRemoteKeys.MEDIA_KEYS +
            BrandRemoteKeys.VOLUME_KEYS +
            setOf(RemoteKey.POWER),
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD, InputPad.NUMBER),
        inputMethods = setOf(InputMethod.KEYBOARD, InputMethod.INPUT_PICKER),
        supportsChannelZapping = true,
    )

    /**
     * Identical to LAYOUT_ALT_A except that supportsChannelZapping is false; along with
     * LAYOUT_ALT_A, it is the only profile here that sets this flag.
     */
    val LAYOUT_ALT_B = BrandRemoteProfile(
        supportedRemoteKeys = BrandRemoteKeys.DPAD_KEYS +
            BrandRemoteKeys.SYSTEM_KEYS +
            BrandRemoteKeys.NUMBER_KEYS +
            BrandRemoteKeys.COLOR_KEYS +
            BrandRemoteKeys.MEDIA_KEYS +
            BrandRemoteKeys.VOLUME_KEYS +
            setOf(RemoteKey.POWER),
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD, InputPad.NUMBER),
        inputMethods = setOf(InputMethod.KEYBOARD, InputMethod.INPUT_PICKER),
        supportsChannelZapping = false,
    )

    /**
     * Names PLAY and PAUSE as separate keys instead of MEDIA_PLAY_PAUSE and passes no
     * inputMethods, so the BrandRemoteProfile default applies.
     */
    val LAYOUT_LIST_MODE = BrandRemoteProfile(
        supportedRemoteKeys = setOf(
            RemoteKey.POWER,
            RemoteKey.BACK,
            RemoteKey.LIVE_TV,
            RemoteKey.PLAY,
            RemoteKey.PAUSE,
        ) + BrandRemoteKeys.DPAD_KEYS,
        inputPads = listOf(InputPad.DPAD, InputPad.TOUCHPAD),
    )

    /**
     * Offers only the DPAD pad yet still lists KEYBOARD as an input method, so here a keyboard
     * method does not come with a touchpad.
     */
    val LAYOUT_GUIDE_MODE = BrandRemoteProfile(
        supportedRemoteKeys = BrandRemoteKeys.DPAD_KEYS +
            BrandRemoteKeys.VOLUME_KEYS +
            setOf(
                RemoteKey.POWER,
                RemoteKey.HOME,
                RemoteKey.MEDIA_PLAY_PAUSE,
                RemoteKey.MUTE,
                RemoteKey.BACK,
                RemoteKey.SEARCH,
            ),
        inputPads = listOf(InputPad.DPAD),
        inputMethods = setOf(InputMethod.KEYBOARD),
    )
}
