package app.m3u8.mirror

/**
 * The HLS mirror's event kinds and states, written from their callers (M3U8MirrorManager and the
 * HLS mirror providers; missing from the first commit): STATUS carries a [M3u8MirrorStatus], ERROR an
 * error name, CUSTOM a capture event name.
 */
enum class M3u8MirrorEventType { STATUS, ERROR, CUSTOM }

/** CONNECTING while the capture starts, READY once the playlist is written, DISCONNECTED after a stop. */
enum class M3u8MirrorStatus { DISCONNECTED, CONNECTING, READY }
