package app.input

/** The pads of the remote page; DPAD first (UniversalPadModeSection pads ordinal 0 differently). */
enum class InputPad { DPAD, TOUCHPAD, NUMBER }

/** The same pad modes under the name RemoteCapabilities uses. */
typealias InputMode = InputPad
