/*
 * Sets DEFAULT_MODE to 0 when the object first loads, and in the same initializer maps a mode to a
 * segment type and builds ArcSegment objects from two-element time and value arrays.
 */
package app.functions

object TrackSetup {
    @JvmField
    val DEFAULT_MODE: Int

    init {
        DEFAULT_MODE = 0
        val modes = IntArray(2)
        val times = FloatArray(2)
        val values = arrayOf(FloatArray(2), FloatArray(2))
        val firstMode = modes[0]
        // The arrays are zero-filled, so firstMode is 0 and type is 3.
        val type =
            when (firstMode) {
                0 -> 3
                1 -> 1
                2, 3 -> 2
                4 -> 4
                5 -> 5
                else -> 1
            }
        val start = values[0]
        val end = values[1]
        val startTime = times[0]
        val endTime = times[1]
        // One segment per pair of values; the segments are built but not kept.
        val count = start.size / 2 + start.size % 2
        val segments = arrayOfNulls<ArcSegment>(count)
        for (i in 0 until count) {
            val index = i * 2
            segments[i] = ArcSegment(type, startTime, endTime, start[index], start[index + 1], end[index], end[index + 1])
        }
    }
}
