package ads.signals

import json.JsonKey

/**
 * All three tiers default to null; each is serialized under its JsonKey name.
 */
data class DeviceTierSignals(@JsonKey("ad_mem_tier") var advertisedMemoryTier: Int? = null,
                        @JsonKey("avai_mem_tier") var availableMemoryTier: Int? = null,
                        @JsonKey("avai_proc_tier") var availableProcessorsTier: Int? = null)
