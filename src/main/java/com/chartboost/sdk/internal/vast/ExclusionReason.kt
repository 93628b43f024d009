/*
 * Lists three exclusion reasons, serialized under their SerialName strings, so
 * UNSUPPORTED_CONTAINER_MIME is written as unsupported_mime.
 */
package com.chartboost.sdk.internal.vast

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ExclusionReason {
    @SerialName("vpaid")
    VPAID,
    @SerialName("unsupported_mime")
    UNSUPPORTED_CONTAINER_MIME,
    @SerialName("unsupported_codec")
    UNSUPPORTED_CODEC
}
