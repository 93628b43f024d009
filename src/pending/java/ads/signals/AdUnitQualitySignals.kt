package ads.signals

import ads.serialization.JsonKey

/**
 * Both fields are nullable, and their short keys differ from the property names.
 */
data class AdUnitQualitySignals(
        @field:JsonKey("pcc")
        val priorClickCount: Int?,
        @field:JsonKey("dload")
        val loadDuration: Long?
)
