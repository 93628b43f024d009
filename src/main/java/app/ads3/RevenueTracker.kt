/*
 * Picks a price band for each reported revenue value and remembers the match per ad unit and per
 * format, so a later loader can read it back through getLastValue. recordRevenue writes both maps
 * and getLastValue reads them, each while holding this object's monitor.
 */
package app.ads3

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedHashMap
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo

/**
 * Tracks ad price bands and remembers the band last matched for each ad unit and format.
 */
object RevenueTracker {
    @JvmField
    val priceBands: MutableMap<String, Map<String, List<Triple<Double, Double, String>>>> = LinkedHashMap()

    @JvmField
    val lastValueByAdUnit: MutableMap<String, Pair<String, String>> = LinkedHashMap()

    @JvmField
    val lastValueByFormat: MutableMap<String, Pair<String, String>> = LinkedHashMap()

    @Synchronized
    fun getLastValue(adUnitId: String, format: String): Pair<String, String> =
        lastValueByAdUnit[adUnitId] ?: lastValueByFormat[format] ?: Pair("", "")

    @Synchronized
    fun recordRevenue(adUnitId: String, value: Double, format: String) {
        // A format with no bands returns here and leaves earlier entries untouched.
        val bands = priceBands[format] ?: return
        for ((bandName, bandEntries) in bands) {
            for ((lower, upper, unitsKey) in bandEntries) {
                // Ranges are half-open and the first match wins: with band A holding (0.0, 1.0,
                // k), 0.5 stores (A, k), but 1.0 matches nothing and both maps reset to empty.
                if (lower <= value && value < upper) {
                    lastValueByAdUnit[adUnitId] = Pair(bandName, unitsKey)
                    lastValueByFormat[format] = Pair(bandName, unitsKey)
                    return
                }
            }
        }
        lastValueByAdUnit[adUnitId] = Pair("", "")
        lastValueByFormat[format] = Pair("", "")
    }

    @JvmStatic
    fun getMediationGroupName(responseInfo: ResponseInfo?): String =
        responseInfo?.responseExtras?.getString("mediation_group_name") ?: ""

    /**
     * Divides by 1000 at scale 3, so 2500 becomes 2.5.
     */
    @JvmStatic
    fun microsToUnits(micros: Long): Double =
        BigDecimal(micros)
            .divide(BigDecimal(1_000.0), 3, RoundingMode.HALF_UP)
            .toDouble()
}
