/*
 * Describes one input source from the TV's source list: only sourceid is required, and every other
 * field, the flags included, is a nullable String rather than a Boolean.
 */
package hisense.tv.client

/**
 * Flags such as isSignal and isLock hold text, so callers compare strings, not Booleans.
 */
data class HisenseTVSource(
                        val sourceid: String,
                        val sourcename: String?,
                        val displayname: String?,
                        val displayname2: String?,
                        val httpIcon: String?,
                        val isSignal: String?,
                        val hasSignal: String?,
                        val isLock: String?,
                        val hotelMode: String?) {
    /**
     * Absent fields print as null, e.g. "sourcename=null".
     */
    override fun toString(): String {
        return ("HisenseTVSource(" +
                "sourceid=$sourceid, " +
                "sourcename=$sourcename, " +
                "displayname=$displayname, " +
                "displayname2=$displayname2, " +
                "httpIcon=$httpIcon, " +
                "isSignal=$isSignal, " +
                "hasSignal=$hasSignal, " +
                "isLock=$isLock, " +
                "hotelMode=$hotelMode)")
    }
}
