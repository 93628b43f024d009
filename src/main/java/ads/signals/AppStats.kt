/*
 * Request-history statistics for Gson: the sequence number, prior request counts overall, in the
 * session and per format, time in session, and a consent-form value.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property is non-null with no default, so each instance needs all six values at
 * construction.
 */
data class AppStats(
        @field:JsonKey("seq_num")
        val sequenceNumber: String,
        @field:JsonKey("preqs")
        val priorRequestCount: Int,
        @field:JsonKey("preqs_in_session")
        val priorRequestInSessionCount: Int,
        @field:JsonKey("time_in_session")
        val timeInSessionMilliseconds: Long,
        @field:JsonKey("preqs_by_format")
        val priorRequestCountByFormat: Map<String, Int>,
        @field:JsonKey("consent_form_action_identifier")
        val numberOfConsentFormsShown: Int
)
