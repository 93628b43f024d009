package app.device

/** Errors the device hub reports for a connection or a command. */
enum class CommandResult {
    CONNECT_FAILED,
    TIME_OUT,
    UNAUTHORIZED,
    TOO_MANY_PAIRED_DEVICES,
    BLOCKED,
    PIN_VERITY_FAILED,
    LAUNCH_CHANNEL_ERROR,
    CUSTOM_ERROR,
}
