package app.dispatch5

import input.KeyCodes

/**
 * Each field holds KeyCodes.keyOf of the number in its name. All are computed once, when the
 * object is first accessed.
 */
object FeatureFlags {
    @JvmField val flag29: Long = KeyCodes.keyOf(29)
    @JvmField val flag31: Long = KeyCodes.keyOf(31)
    @JvmField val flag36: Long = KeyCodes.keyOf(36)
    @JvmField val flag50: Long = KeyCodes.keyOf(50)
    @JvmField val flag53: Long = KeyCodes.keyOf(53)
    @JvmField val flag52: Long = KeyCodes.keyOf(52)
    @JvmField val flag54: Long = KeyCodes.keyOf(54)
    @JvmField val flag73: Long = KeyCodes.keyOf(73)
    @JvmField val flag21: Long = KeyCodes.keyOf(21)
    @JvmField val flag22: Long = KeyCodes.keyOf(22)
    @JvmField val flag19: Long = KeyCodes.keyOf(19)
    @JvmField val flag20: Long = KeyCodes.keyOf(20)
    @JvmField val flag23: Long = KeyCodes.keyOf(23)
    @JvmField val flag92: Long = KeyCodes.keyOf(92)
    @JvmField val flag93: Long = KeyCodes.keyOf(93)
    @JvmField val flag122: Long = KeyCodes.keyOf(122)
    @JvmField val flag123: Long = KeyCodes.keyOf(123)
    @JvmField val flag124: Long = KeyCodes.keyOf(124)
    @JvmField val flag66: Long = KeyCodes.keyOf(66)
    @JvmField val flag160: Long = KeyCodes.keyOf(160)
    @JvmField val flag67: Long = KeyCodes.keyOf(67)
    @JvmField val flag112: Long = KeyCodes.keyOf(112)
    @JvmField val flag279: Long = KeyCodes.keyOf(279)
    @JvmField val flag277: Long = KeyCodes.keyOf(277)
    @JvmField val flag278: Long = KeyCodes.keyOf(278)
    @JvmField val flag61: Long = KeyCodes.keyOf(61)
}
