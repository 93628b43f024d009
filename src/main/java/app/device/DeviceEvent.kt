package app.device

/**
 * An event a protocol connector hands to the hub. `type` picks the handling by ordinal (discovery,
 * status, custom event, error); `value` says what happened and `data` carries the device or payload.
 */
class DeviceEvent(val type: EventType, val value: Any?, val data: Any?) {
    enum class EventType { DISCOVERY_EVENT, DEVICE_STATUS, DEVICE_CUSTOM_EVENT, ERROR }

    /** What discovery reported for `data`. */
    enum class ConnectSdkEventType { NEW_DEVICE, UPDATE_DEVICE, LOST_DEVICE, ERROR }

    /** Keys of custom events. */
    enum class EventKey { REQUIRE_PAIRING, INPUT_SOURCE_LIST, CHANNEL_LIST, SWITCH_INPUT_SOURCE, LAUNCH_INPUT_PICKER }

    /** Commands sent to a connected device. */
    enum class CommandType { KEY_EVENT, SEND_TEXT, SEND_PAIR_KEY, FETCH_CHANNEL, LAUNCH_CHANNEL }

    enum class MouseType { LG_MOUSE }

    enum class CapabilityKey { VOLUME_CAPABILITY, PIN_CODE }

    /** How a device asks to be paired. */
    enum class PairingMode { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    enum class PairingState { NONE, POPUP, PIN, AUTO }

    /** A pairing request: the device and how it pairs. */
    class PairingInfo(val device: Any, val pairingMode: PairingMode) {
        override fun toString(): String = "PairingInfo($device, $pairingMode)"
    }

    /** A channel or input list, and whether fetching it failed. */
    class ListPayload(val list: List<*>, val failed: Boolean)

    override fun toString(): String = "DeviceEvent($type, $value, $data)"
}
