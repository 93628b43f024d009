/*
 * A single nullable browser flag that defaults to null, so Gson omits it until it is set.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

data class BrowserSignals(
        @field:JsonKey("is_browser_custom_tabs_capable")
        var isDefaultBrowserCustomTabsCapable: Boolean? = null
)
