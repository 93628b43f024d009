/*
 * Describes a banner ad's size in dp, with at most one adaptive mode, checks it on construction
 * and converts dp to pixels. Fixed sizes come from the companion constants. AdSizeFactory works
 * out anchored, large anchored and inline sizes from a requested width and the screen's size in
 * dp. Equality uses width, height and description, so two sizes with the same numbers but
 * different descriptions are not equal.
 */
package ads.banner

import dramerex.AdLogger
import android.content.Context
import android.util.TypedValue
import java.util.Objects
import kotlin.math.ceil

/*
  Size of a banner ad in dp; a width of -3 together with a height of -4 marks the fluid size.
 */
class AdSize(

    val width : Int,
    val height : Int,

    val anchored: Boolean = false,
    val inline: Boolean = false,
    val largeAnchored: Boolean = false,

    description: String? = null

) {

    /**
     * If no description is given, the default is "<width>x<height>_as", so J468_60 gets
     * "468x60_as".
     */
    val description =
        description ?:
        "${width}x${height}_as"

    /**
     * A negative value is allowed only as its own fluid marker (-3 for width, -4 for height), and
     * each is checked on its own. At most one adaptive flag may be set, and an inline size needs a
     * height of at least 1.
     */
    init {
        require(!(width < 0 && width != -3)) { "Invalid width for AdSize: $width" }
        require(!(height < 0 && height != -4)) { "Invalid height for AdSize: $height" }
        require(!(inline && anchored)) { "AdSize cannot be both inline and anchored adaptive" }
        require(!(inline && largeAnchored)) { "AdSize cannot be both inline and large anchored adaptive" }
        require(!(anchored && largeAnchored)) { "AdSize cannot be both anchored and large anchored adaptive" }
        require(!(inline && height < 1)) { "An inline AdSize must have a positive height" }
    }

    val isFluid
        get() = width == -3 && height == -4

    override fun equals(other: Any?): Boolean  =
        (other is AdSize && (
                width == other.width &&
                height == other.height &&
                description == other.description
            ))

    /**
     * Equal sizes share description, width and height, and so also share isFluid, which keeps this
     * hash in line with equals.
     */
    override fun hashCode(): Int = Objects.hash(
        description,
        isFluid
    )

    /**
     * BANNER renders as "320x50_mb " with a trailing space, and FLUID renders as "320x50_mb
     * fluid".
     */
    override fun toString(): String {
        val builder = StringBuilder()

        builder
            .append(description)
            .append(" ")

        if (isFluid)
            builder
                .append("fluid")

        return builder.toString()
    }

    companion object {

        val BANNER = AdSize(320, 50, description = "320x50_mb")
        /**
         * Has the same description as BANNER but a different width and height, so it never equals
         * BANNER.
         */
        val FLUID  = AdSize(-3, -4, description = "320x50_mb")

        val J320_100: /*AdSize [320x100]*/AdSize = AdSize(320, 100)

        val J468_60: /*AdSize [468x60]*/AdSize = AdSize(468, 60)
        val J728_90: /*AdSize [728x90]*/AdSize = AdSize(728, 90)
        val J300_250: /*AdSize [300x250]*/AdSize = AdSize(300, 250)


        /**
         * Returns -1 for either fluid marker. Otherwise it converts dp to pixels and rounds up, so
         * 50 dp at density 2.0 gives 100 px and 25 dp at density 1.5 gives ceil(37.5) = 38.
         */
        fun toPixels(context: Context, size: Int) =
            if (size == -4 || size == -3)
                -1
            else
                ceil(TypedValue.applyDimension(
                    1 /* Dp */,

                    size.toFloat(),

                    context.resources.displayMetrics
                )).toInt()

    }

    object AdSizeFactory {

        /**
         * Takes the height in pixels when the requested orientation is 0 or matches the current
         * one, and the width otherwise, then divides by density. For example, 1080 px at density
         * 2.75 gives round(392.7) = 393 dp.
         */
        fun getDeviceDimensionDp(context: Context, orientation: Int): Int {
            val resources = context.applicationContext.resources
            val localDisplayMetrics = resources.getDisplayMetrics()
            val configuration = resources.getConfiguration()

            val dimension = run {
                if (orientation == configuration.orientation || orientation == 0)
                    localDisplayMetrics.heightPixels
                else
                    localDisplayMetrics.widthPixels
            }
            return Math.round(dimension.toFloat().div(localDisplayMetrics.density))
        }

        fun getAnchoredAdaptiveBannerAdSize(context: Context, width: Int, orientation: Int): AdSize {

            val deviceDimension =
                getDeviceDimensionDp(context, orientation)

            // Limits the height to 15% of the device dimension and never above 90, so a 640 dp
            // screen gives min(90, 96) = 90.
            val heightMaxCap =
                minOf(90, (deviceDimension * 0.15).toInt())

            // Scales the width by the nearest standard ratio (728x90, 468x60 or 320x50), with
            // fixed heights between those bands. Width 360 gives round(56.25) = 56, and width 700
            // gives round(86.54) = 87.
            val heightWithDimensions = when {

                width > 655 ->
                    Math.round(width.toFloat() / 728.0f * 90)

                width > 632 -> 81

                width > 526 ->
                    Math.round(width.toFloat() / 468.0f * 60)

                width > 432 -> 68

                else -> Math.round(width.toFloat() / 320.0f * 50)

            }

            // The floor of 50 is applied after the cap and overrides it: a 300 dp screen caps the
            // height at 45, yet the result is 50.
            val validHeight =
                maxOf(heightWithDimensions.coerceAtMost(heightMaxCap), 50)


            return AdSize(
                width,
                validHeight,
                anchored = true
            )
        }

        /**
         * Example with width 360 on a 640 dp screen: the cap is min(150, 128) = 128, the scaled
         * height is max(100, round(112.5)) = 113, and the final height is 113.
         */
        fun getLargeAnchoredAdaptiveBannerAdSize(context: Context, width: Int, orientation: Int): AdSize {

            val displayDimension =
                getDeviceDimensionDp(context, orientation)
            val heightMaxCap =
                minOf(150, (displayDimension * 0.2).toInt())

            val heightWithDimensions = maxOf(100, Math.round(width.toFloat() / 320.0f * 100))

            val validHeight = maxOf(heightWithDimensions.coerceAtMost(heightMaxCap), 50)

            return AdSize(width, validHeight, largeAnchored = true)
        }

        fun getInlineAdaptiveBannerAdSizeWithMaxHeight(
            width: Int,
            maxHeight: Int,
        ): AdSize {


            // A height below 50 only logs a warning; only values under 1 are rejected.
            if (maxHeight < 50) {
                AdLogger.warn("The maximum height set for the inline adaptive ad size was " + maxHeight + " dp, which is below the minimum recommended value of 50 dp.", null)
            }
            require(maxHeight >= 1) { "Invalid maxHeight for inline adaptive banner: $maxHeight" }

            return AdSize(width, maxHeight, inline = true)
        }
    }

}
