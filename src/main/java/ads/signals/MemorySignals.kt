/*
 * Nullable runtime free, max and total memory figures and a WebView count; any value left null is
 * dropped under Gson's default null handling.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

data class MemorySignals(
        @field:JsonKey("runtime_free")
        var runtimeFreeMemory: Long? = null,
        @field:JsonKey("runtime_max")
        var runtimeMaxMemory: Long? = null,
        @field:JsonKey("runtime_total")
        var runtimeTotalMemory: Long? = null,
        @field:JsonKey("web_view_count")
        var webviewCount: Int? = null
)
