/*
 * Converts paid-event micro amounts to currency values and sorts them into named tiers per ad
 * type. It remembers the last tier and value both per ad unit and per type. rangesByType must be
 * filled before recordRevenue, which otherwise records nothing. getLastValue reads the per-type
 * result.
 */
package ads.banner.check

import ads.response2.AdResponseInfo
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.Pair
import tuples.RevenueRange

object AdRevenueTracker {
    /**
     * Maps ad type to tier name to that tier's ranges; tiers are tried in the inner map's
     * iteration order.
     */
    val rangesByType = mutableMapOf<String, Map<String, List<RevenueRange>>>()
    val lastByAdUnit = mutableMapOf<String, Pair<String, String>>()
    val lastByType = mutableMapOf<String, Pair<String, String>>()

    @JvmStatic
    fun getMediationGroupName(response: AdResponseInfo?): String {
        val extras = response?.responseExtras
        // A missing response, missing extras or missing key all yield an empty string.
        return extras?.getString("mediation_group_name") ?: ""
    }

    // Divides the micro amount by 1000, rounded half-up to three decimals.
    @JvmStatic
    fun toCurrencyValue(micros: Long): Double {
        // Example: 1500 micros becomes 1.5, and 1234567 becomes 1234.567.
        return BigDecimal(micros).divide(BigDecimal(1_000), 3, RoundingMode.HALF_UP).toDouble()
    }


    @Synchronized
    fun getLastValue(adUnitId: String, type: String): Pair<String, String> {

        // Returns an empty pair until recordRevenue has stored a result for this type.
        return lastByType[type] ?: Pair("", "")
    }

    // Remembers the first tier whose range contains the value, or empty values when none does.
    @Synchronized
    fun recordRevenue(adUnitId: String, value: Double, type: String) {
        val ranges = rangesByType[type] ?: return
        for ((tier, tierRanges) in ranges) {
            val match = tierRanges.firstOrNull { range ->
                val min = range.min.toDouble()
                val max = range.max.toDouble()
                // Min is inclusive and max exclusive: with a range of 5 to 10, the value 5.0
                // matches and 10.0 does not.
                value >= min && value < max
            }
            if (match != null) {
                lastByAdUnit[adUnitId] = Pair(tier, match.value)
                lastByType[type] = Pair(tier, match.value)
                return
            }
        }
        // A value that falls in no range overwrites any earlier match instead of keeping it.
        lastByAdUnit[adUnitId] = Pair("", "")
        lastByType[type] = Pair("", "")
    }
}
