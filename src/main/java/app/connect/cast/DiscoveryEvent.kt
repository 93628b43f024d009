package app.connect.cast

import com.google.android.gms.cast.CastDevice

/**
 * An event of the Google Cast controller: a route change or a session's status or error. `key` is the
 * action, the status or the error; `payload` the route or the device id.
 */
class DiscoveryEvent(val type: Type, val key: Enum<*>?, val payload: Any?, val castDevice: CastDevice?) {
    enum class Type {
        ROUTE_UPDATE,
        CONNECT_STATUS,
        ERROR,
        DISCOVERY_STARTED,
        DISCOVERY_STOPPED,
        DEVICE_CONNECTED,
        DEVICE_DISCONNECTED,
    }

    enum class Action { ADD, REMOVE, CHANGE }

    /** The device the event is about. */
    val device: Any? get() = payload

    /** The error of an ERROR event. */
    val error: Any? get() = key
}
