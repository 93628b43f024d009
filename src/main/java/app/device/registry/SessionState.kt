package app.device.registry

/** State of a vendor session's second, media-playing endpoint. */
enum class SessionState { IDLE, UNAVAILABLE, CONNECTING, CONNECTED, FAILED }
