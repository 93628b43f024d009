package ads.config

import com.google.gson.OooO_2

import serialization.JsonKey

/**
 * Only gwsQueryId may be null; the other three keys must be present.
 */
data class ParentCommonConfig(
  @JsonKey("nofill_urls") val noFillUrls: List<String>,
  @JsonKey("refresh_interval") val refreshIntervalInSeconds: Long,
  @JsonKey("gws_query_id") val gwsQueryId: String?,
  @JsonKey("response_info_extras") val responseInfoExtras: OooO_2,
)
