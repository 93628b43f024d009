package tracking

/** What recorded a connection in the history. */
enum class ConnectTrigger { STATUS_UPDATE }
