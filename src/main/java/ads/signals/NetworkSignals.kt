/*
 * Holds the active network state as a nullable Int and a nullable metered flag; both stay null
 * until assigned.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

data class NetworkSignals(
        @field:JsonKey("active_network_state")
        var activeNetworkState: Int? = null,
        @field:JsonKey("active_network_metered")
        var isActiveNetworkMetered: Boolean? = null
)
