package app.device

/** Connection state of one device in the hub. */
enum class DeviceStatus { IDLE, DISCONNECTED, CONNECTING, PAIRING, CONNECTED }
