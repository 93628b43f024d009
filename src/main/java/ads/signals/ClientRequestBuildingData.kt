/*
 * Mutable container for one built client request, holding the nested ClientSignals, the URL, post
 * body, error, cookie flag, request id and two parameter strings.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property defaults to null, which gives a no-argument constructor and lets the fields be
 * assigned in any order.
 */
data class ClientRequestBuildingData(
        @field:JsonKey("signals")
        var signals: ClientSignals? = null,
        @field:JsonKey("url")
        var url: String? = null,
        @field:JsonKey("post_body")
        var postBody: String? = null,
        @field:JsonKey("error")
        var error: String? = null,
        @field:JsonKey("cookies_include")
        var cookiesInclude: Boolean? = null,
        @field:JsonKey("request_id")
        var requestId: String? = null,
        @field:JsonKey("params")
        var params: String? = null,
        @field:JsonKey("c_params")
        var cParams: String? = null
)
