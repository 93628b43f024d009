package airplay.mirror

import java.util.ArrayList

class MirrorStats(
    val initial: Int,
) {
    /**
     * Starts equal to initial. lastUpdateMillis holds wall-clock time from construction.
     */
    var current: Int = initial
    val samples: ArrayList<Double> = arrayListOf()
    var lastUpdateMillis: Long = System.currentTimeMillis()
}
