/*
 * Pairs the adapter and SDK version strings for Gson, and either one may be null.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

data class AdapterVersionData(
        @field:JsonKey("adapter_version")
        val adapterVersion: String?,
        @field:JsonKey("sdk_version")
        val sdkVersion: String?
)
