package cast

/**
 * What GoogleCastSenderManager tells its listeners (written from its callers; missing from the first
 * commit): STATUS carries a [ConnectionStatus], ERROR a [CastError], CUSTOM a capture event name.
 */
data class CastEvent(val type: CastEventType, val value: Any?, val param: Any?)

enum class CastEventType { STATUS, ERROR, CUSTOM }

/** The sender's session: CONNECTING while the receiver is reached, MIRRORING once capture runs. */
enum class ConnectionStatus { DISCONNECTED, CONNECTING, CONNECTED, MIRRORING }

enum class CastError { CONNECT_FAILED }
