package com.dalvevan.webmirror

/**
 * Capture width, height and frame rate plus the max and start bitrates.
 */
data class CaptureParams(
    val width: Int,
    val height: Int,
    val fps: Int,
    val maxBitrate: Int,
    val startBitrate: Int
) {
}
