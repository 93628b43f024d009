package device.model

/**
 * An event of the connection manager to its listeners: its kind, a state (the device's connection
 * state for DEVICE_STATUS) and its payload (a device, the device list or the Wi-Fi flag).
 */
class ConnectionEvent(val type: EventType, val value: Enum<*>?, val payload: Any?) {
    enum class EventType { DEVICE_LIST, DEVICE_STATUS, WIFI, SEARCH_FINISH, ERROR }

    /** The declaration order is read by ordinal: CONNECTING and PAIRING (1, 2) count as connecting. */
    enum class ConnectionState { DISCONNECTED, CONNECTING, PAIRING, CONNECTED }

    /** Why a connection failed, the value of an ERROR event (its payload is the device). */
    enum class ErrorType {
        CONNECT_FAILED, PIN_VERITY_FAILED, CONNECTION_CLOSED, PAIRING_BLOCKED, TOO_MANY_PAIRED_DEVICES,
        PAIRING_REJECTED, OTHER
    }

    override fun toString(): String = "ConnectionEvent($type, $value, $payload)"
}
