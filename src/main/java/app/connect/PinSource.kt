package app.connect

/** Where a PIN dialog was opened from (written from its caller, ConnectDialog). */
enum class PinSource { CONNECT }
