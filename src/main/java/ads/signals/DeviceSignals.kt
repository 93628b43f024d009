/*
 * Groups device readings into nested JSON objects for battery, browser, memory, device tier,
 * network and Play Store, plus a build name and the remaining data-partition space.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each group's default is evaluated per instance, so DeviceSignals objects never share group
 * objects, and a default-built instance has non-null groups ready to fill. Only memorySignals,
 * buildName and the space value can be reassigned.
 */
data class DeviceSignals(
        @field:JsonKey("battery")
        val batterySignals: BatterySignals = BatterySignals(),
        @field:JsonKey("browser")
        val browserSignals: BrowserSignals = BrowserSignals(),
        @field:JsonKey("android_mem_info")
        var memorySignals: MemorySignals = MemorySignals(),
        @field:JsonKey("device_tier")
        val deviceTierSignals: DeviceTierSignals = DeviceTierSignals(),
        @field:JsonKey("network")
        val networkSignals: NetworkSignals = NetworkSignals(),
        @field:JsonKey("play_store")
        val playStoreSignals: PlayStoreSignals = PlayStoreSignals(),
        @field:JsonKey("build")
        var buildName: String? = null,
        @field:JsonKey("remaining_data_partition_space")
        var remainingDataPartitionSpaceKilobytes: Long? = null
)
