package app.input

/** Extra ways of input a brand offers beside its keys: the text keyboard and the TV's input picker. */
enum class InputMethod { KEYBOARD, INPUT_PICKER }

/** The same actions under the name RemoteCapabilities uses. */
typealias InputKind = InputMethod
