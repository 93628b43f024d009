/*
 * Gson-mapped settings for a parent response: no-fill tracking URLs, a refresh interval in
 * seconds, a query id and extras JSON.
 */
package ads.config

import com.google.gson.JsonObject

import com.google.gson.annotations.SerializedName as JsonKey

data class ParentCommonConfig(
  @JsonKey("nofill_urls") val noFillUrls: List<String>,
  @JsonKey("refresh_interval") val refreshIntervalInSeconds: Long,
  @JsonKey("gws_query_id") val gwsQueryId: String?,
  @JsonKey("response_info_extras") val responseInfoExtras: JsonObject,
)
