/*
 * Holds the fields of a config-loading request, each serialized by Gson under the JSON key in its
 * SerializedName annotation; only the ad unit ID and the version may be null.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class ConfigLoaderRequest(
    @field:SerializedName("app_id") val appId: String,
    @field:SerializedName("ad_unit_id") val adUnitId: String?,
    @field:SerializedName("is_init") val isCalledFromInit: Boolean,
    @field:SerializedName("pn") val packageName: String,
    @field:SerializedName("version") val versionCode: Int?,
    @field:SerializedName("js") val afmaVersion: String,
    @field:SerializedName("experiment_ids") val experimentIds: String
)
