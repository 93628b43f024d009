/*
 * Holds one ad's parent configuration as Gson reads it: the inner ad unit id, tracking URL lists
 * for click, impression, fill and video events, two flags, reward bundles, and raw JSON for
 * recursive requests and signal collection. JSON keys come from the aliased SerializedName
 * annotations, so they differ from the property names; for example, "initial_ad_unit_id" fills
 * innerAdUnitId.
 */
package ads.config

import android.os.Bundle

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only rewardsBundles is mutable, and its empty-list default applies when Kotlin code calls the
 * constructor.
 */
data class ParentAdConfig(
  @JsonKey("initial_ad_unit_id") val innerAdUnitId: String,
  @JsonKey("ad_source_name") val adSourceName: String?,
  @JsonKey("click_urls") val clickUrls: List<String>?,
  @JsonKey("imp_urls") val impressionUrls: List<String>?,
  @JsonKey("manual_tracking_urls") val manualTrackingUrls: List<String>?,
  @JsonKey("fill_urls") val fillUrls: List<String>?,
  @JsonKey("video_start_urls") val videoStartUrls: List<String>?,
  @JsonKey("video_reward_urls") val videoRewardsUrls: List<String>?,
  @JsonKey("video_complete_urls") val videoCompleteUrls: List<String>?,
  @JsonKey("is_closable_area_disabled") val isClosableAreaDisabled: Boolean,
  @JsonKey("recursive_request_parameters") val recursiveRequestParameters: JsonObject?,
  @JsonKey("is_analytics_logging_enabled") val isAnalyticsLoggingEnabled: Boolean,
  @JsonKey("rewards") var rewardsBundles: List<Bundle>? = listOf<Bundle>(),
  @JsonKey("recursive_signal_collection")
  val recursiveSignalCollectionConfig: JsonElement?,
) {
  /**
   * Lists every property in declaration order, so a new property must be added here too or it will
   * not appear in the output.
   */
  override fun toString(): String =
    "ParentAdConfig(" +
      "innerAdUnitId=$innerAdUnitId, " +
      "adSourceName=$adSourceName, " +
      "clickUrls=$clickUrls, " +
      "impressionUrls=$impressionUrls, " +
      "manualTrackingUrls=$manualTrackingUrls, " +
      "fillUrls=$fillUrls, " +
      "videoStartUrls=$videoStartUrls, " +
      "videoRewardsUrls=$videoRewardsUrls, " +
      "videoCompleteUrls=$videoCompleteUrls, " +
      "isClosableAreaDisabled=$isClosableAreaDisabled, " +
      "recursiveRequestParameters=$recursiveRequestParameters, " +
      "isAnalyticsLoggingEnabled=$isAnalyticsLoggingEnabled, " +
      "rewardsBundles=$rewardsBundles, " +
      "recursiveSignalCollectionConfig=$recursiveSignalCollectionConfig" +
      ")"
}
