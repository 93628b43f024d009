package app.config

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * adUnitId and versionCode may be null. The other fields are always present.
 */
data class ConfigLoaderRequest(
    @field:JsonKey("app_id") val appId: String,
    @field:JsonKey("ad_unit_id") val adUnitId: String?,
    @field:JsonKey("is_init") val isCalledFromInit: Boolean,
    @field:JsonKey("pn") val packageName: String,
    @field:JsonKey("version") val versionCode: Int?,
    @field:JsonKey("js") val afmaVersion: String,
    @field:JsonKey("experiment_ids") val experimentIds: String
)
