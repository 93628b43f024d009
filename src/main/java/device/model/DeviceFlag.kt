package device.model

/** How a device pairs, as last learnt: not yet known, none, the TV's prompt, a PIN, or either. */
enum class DeviceFlag { UNKNOWN, NONE, FIRST_SCREEN, PIN_CODE, MIXED }
