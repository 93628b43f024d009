/*
 * Holds three optional integer tiers for memory and processors, each bound to a short JSON key
 * through Gson's SerializedName.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

data class DeviceTierSignals(@JsonKey("ad_mem_tier") var advertisedMemoryTier: Int? = null,
                        @JsonKey("avai_mem_tier") var availableMemoryTier: Int? = null,
                        @JsonKey("avai_proc_tier") var availableProcessorsTier: Int? = null)
