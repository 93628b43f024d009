package com.dalvevan.webmirror

/**
 * Connection and readiness states reported for a mirror session.
 */
enum class MirrorStatus {
    DISCONNECTED,
    CONNECTING,
    MIRRORING,
    RECEIVER_READY, // receiver ready
    CAPTURE_READY // capture is ready
}
