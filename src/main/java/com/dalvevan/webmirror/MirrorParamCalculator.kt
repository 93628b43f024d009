package com.dalvevan.webmirror

import kotlin.math.max
import kotlin.math.sqrt

/**
 * Converts source dimensions and frame rate into one mirror capture configuration.
 */
object MirrorParamCalculator {

    private const val BITRATE_MULTIPLIER = 0.75

    /**
     * Produces normalized width, height, fps, maximum bitrate, and start bitrate.
     *
     * The width and height are rounded down to even numbers.
     */
    fun resolveCaptureParams(
        width: Int,
        height: Int,
        fps: Int,
        maxBitrateOverride: Int? = null,
    ): CaptureParams {
        // Clearing the low bit rounds down to an even value, for example 1081 becomes 1080.
        val finalWidth = width and 1.inv()
        val finalHeight = height and 1.inv()

        val referenceWidth = 1920.0
        val referenceHeight = 1080.0
        val referenceFps = 60.0
        val referencePixelsPerSecond = referenceWidth * referenceHeight * referenceFps
        // Computed in Double, so large sizes do not overflow Int.
        val captureModeType = finalWidth.toDouble() * finalHeight * fps
        // For 1280x720 at 30 fps, the ratio is 27,648,000 / 124,416,000 = 0.222. Its square root
        // is 0.471, and times 0.75 that gives 0.354. So start is about 3.54 Mbps and max about
        // 7.07 Mbps. 1920x1080 at 60 fps gives 7.5 and 15 Mbps.
        val rate = sqrt(captureModeType / referencePixelsPerSecond) * BITRATE_MULTIPLIER
        val startBitrate = max((10_000_000 * rate).toInt(), 2_000_000)
        // An override replaces only the max. The start bitrate still uses the formula and its 2
        // Mbps floor.
        val maxBitrate = maxBitrateOverride ?: max((20_000_000 * rate).toInt(), 4_000_000)
        return CaptureParams(
            width = finalWidth,
            height = finalHeight,
            fps = fps,
            maxBitrate = maxBitrate,
            startBitrate = startBitrate,
        )
    }
}
