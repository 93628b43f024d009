/*
 * Mutable battery state for Gson whose defaults of false and 0.0 allow an empty instance that is
 * filled in later.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

data class BatterySignals(
        @field:JsonKey("is_charging")
        var isCharging: Boolean = false,
        @field:JsonKey("battery_level")
        var batteryLevel: Double = 0.0
)
