package app.input

/**
 * Controls a device offers. Only dpad is on by default, and DPAD is the only default pad mode.
 */
data class RemoteCapabilities(
    val dpad: Boolean = true,
    val touchPad: Boolean = false,
    val numberPad: Boolean = false,
    val volume: Boolean = false,
    val channel: Boolean = false,
    val home: Boolean = false,
    val back: Boolean = false,
    val menu: Boolean = false,
    val info: Boolean = false,
    val guide: Boolean = false,
    val search: Boolean = false,
    val mute: Boolean = false,
    val exit: Boolean = false,
    val colorButtons: Boolean = false,
    val mediaControls: Boolean = false,
    val liveTv: Boolean = false,
    val channelList: Boolean = false,
    val inputSource: Boolean = false,
    val textInput: Boolean = false,

    val padModes: List<InputMode> = listOf(InputMode.DPAD),

    /**
     * Keys the device supports. When non-empty, [supports] returns true
     * ONLY for keys in this set.
     *
     * An empty set allows every key.
     */
    val supportedKeys: Set<RemoteKey> = emptySet(),

    val specialActions: Set<InputKind> = emptySet(),

    val useLgMouse: Boolean = false,

    /** A voice key for the touch pad screen's action bar; no brand profile offers one. */
    val supportsVoice: Boolean = false,
) {
    /**
     * Returns true if [key] is supported; an empty [supportedKeys] allows every key.
     */
    /** The names the key layouts (app.remote.controls) read these flags by. */
    val hasHome: Boolean get() = home
    val hasInput: Boolean get() = inputSource
    val hasKeyboard: Boolean get() = textInput

    /** Captions or the keyboard: the keys of the layouts' extra row. */
    val hasExtendedKeys: Boolean get() = RemoteKey.CAPTIONS in supportedKeys || textInput

    fun supports(key: RemoteKey): Boolean {
        // Example: with supportedKeys = {HOME}, supports(BACK) is false; with an empty set, it is
        // true.
        if (supportedKeys.isEmpty()) return true
        return key in supportedKeys
    }
}
