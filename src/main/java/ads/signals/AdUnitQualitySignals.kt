/*
 * Two nullable quality signals under short JSON keys; Gson skips null fields by default, so either
 * signal can be absent from the output.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

data class AdUnitQualitySignals(
        @field:JsonKey("pcc")
        val priorClickCount: Int?,
        @field:JsonKey("dload")
        val loadDuration: Long?
)
