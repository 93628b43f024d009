/*
 * Holds an ad's width, height and fluid-height flag, which Gson reads and writes under the
 * annotated JSON keys.
 */
package ads.signals

import com.google.gson.annotations.SerializedName as JsonKey

data class AdSizeBundle(
        @field:JsonKey("width")
        val width: Int,
        @field:JsonKey("height")
        val height: Int,
        @field:JsonKey("is_fluid_height")
        val isFluid: Boolean
)
