package ads.init

/**
 * Mutable holder for a timestamp value
 */
class Timestamp {
    /**
     * Stays 0 until a caller assigns it.
     */
    @JvmField
    var timestamp: Long = 0L
}
