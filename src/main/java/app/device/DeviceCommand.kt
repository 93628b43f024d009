package app.device

/**
 * An event the hub sends to its listeners: its kind, a value (status, flag or error) and the data it is
 * about (a device, a device list or an id).
 */
class DeviceCommand(val type: EventType, val value: Any?, val data: Any?) {
    enum class EventType {
        DEVICE_LIST,
        DEVICE_STATUS,
        ERROR,
        DISCOVERING,
        CONNECTION,
        WIFI,
        NETWORK,
        CUSTOM,
        DEVICE_CUSTOM_EVENT,
    }

    override fun toString(): String = "DeviceCommand($type, $value, $data)"
}
