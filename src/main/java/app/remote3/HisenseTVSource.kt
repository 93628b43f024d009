/*
 * Holds one TV input source, where only sourceId is required and every other field, including the
 * flag-like ones, is a nullable String.
 */
package app.remote3

public data class HisenseTVSource(
    val sourceId: String,
    val sourceName: String?,
    val displayName: String?,
    val displayName2: String?,
    val httpIcon: String?,
    val isSignal: String?,
    val hasSignal: String?,
    val isLock: String?,
    val hotelMode: String?,
) {
    /**
     * Replaces the data-class default text: keys are written in lowercase (sourceid, displayname2)
     * rather than as the property names, and a null field prints as null.
     */
    override fun toString(): String =
        "HisenseTVSource(" +
            "sourceid=$sourceId, " +
            "sourcename=$sourceName, " +
            "displayname=$displayName, " +
            "displayname2=$displayName2, " +
            "httpIcon=$httpIcon, " +
            "isSignal=$isSignal, " +
            "hasSignal=$hasSignal, " +
            "isLock=$isLock, " +
            "hotelMode=$hotelMode" +
        ")"
}
