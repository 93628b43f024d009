/*
 * Holds the latest attribution snapshot and buckets a value into ranges 2000 wide, labelled in
 * thousands. Negative values fall through to "x>14".
 */
package app.analytics

import util.PreferenceStore

object DurationBuckets {

    /**
     * Volatile, so a snapshot set on one thread is seen by readers on others. A null snapshot
     * makes OneTimeEventLogger report "failed".
     */
    @Volatile
    var cachedSnapshot: AttributionSnapshot? = null
    lateinit var prefs: PreferenceStore

    /**
     * Buckets a count into range labels (<=2, 2<x<=4, ...).
     */
    @JvmStatic
    fun durationBucket(value: Long): String = when (value) {
        in 0..2000 -> "x<=2"
        in 2001..4000 -> "2<x<=4"
        in 4001..6000 -> "4<x<=6"
        in 6001..8000 -> "6<x<=8"
        in 8001..10000 -> "8<x<=10"
        in 10001..12000 -> "10<x<=12"
        in 12001..14000 -> "12<x<=14"
        else -> "x>14"
    }

    data class AttributionSnapshot(val campaign: String)
}
