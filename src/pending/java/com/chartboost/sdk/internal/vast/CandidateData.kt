/*
 * Holds one candidate media entry's URL, MIME, codecs, size, bitrate, scores and exclusion reason
 * as a serializable record, with multiword fields mapped to snake_case keys.
 */
package com.chartboost.sdk.internal.vast

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Being Transient, mediaFile is skipped in both encoding and decoding and must keep its null
 * default.
 */
@Serializable
internal data class CandidateData(
    val url: String?,
    @SerialName("vast_mime")
    val vastMime: String?,
    val codecs: String?,
    val width: Double?,
    val height: Double?,
    val bitrate: Double?,
    @SerialName("format_score")
    val formatScore: Double?,
    @SerialName("fit_score")
    val fitScore: Double?,
    @SerialName("quality_score")
    val qualityScore: Double?,
    @SerialName("composite_score")
    val compositeScore: Double?,
    @SerialName("excluded_reason")
    val excludedReason: ExclusionReason?,
    // Value from media file that is not serialized.
    @Transient
    val mediaFile: MediaFile? = null
)
