/*
 * Exposes a fixed set of Compose key codes as Long constants, so key-event code can compare an
 * event's key code against a named field instead of building a Key each time. Because of
 * @JvmField, each value is a static field on the object rather than a getter, so Java callers read
 * it directly.
 */
package app.dispatch5

import androidx.compose.ui.input.key.Key

/**
 * Each field holds the Compose key code of the Android key code in its name. All are computed once, when the
 * object is first accessed.
 */
object FeatureFlags {
    @JvmField val flag29: Long = Key(29).keyCode
    @JvmField val flag31: Long = Key(31).keyCode
    @JvmField val flag36: Long = Key(36).keyCode
    @JvmField val flag50: Long = Key(50).keyCode
    @JvmField val flag53: Long = Key(53).keyCode
    @JvmField val flag52: Long = Key(52).keyCode
    @JvmField val flag54: Long = Key(54).keyCode
    @JvmField val flag73: Long = Key(73).keyCode
    /**
     * The fields are not in numeric order. No field reads another, so their order only sets when
     * each Key is built during the object's initialization.
     */
    @JvmField val flag21: Long = Key(21).keyCode
    @JvmField val flag22: Long = Key(22).keyCode
    @JvmField val flag19: Long = Key(19).keyCode
    @JvmField val flag20: Long = Key(20).keyCode
    @JvmField val flag23: Long = Key(23).keyCode
    @JvmField val flag92: Long = Key(92).keyCode
    @JvmField val flag93: Long = Key(93).keyCode
    @JvmField val flag122: Long = Key(122).keyCode
    @JvmField val flag123: Long = Key(123).keyCode
    @JvmField val flag124: Long = Key(124).keyCode
    @JvmField val flag66: Long = Key(66).keyCode
    @JvmField val flag160: Long = Key(160).keyCode
    @JvmField val flag67: Long = Key(67).keyCode
    @JvmField val flag112: Long = Key(112).keyCode
    @JvmField val flag279: Long = Key(279).keyCode
    @JvmField val flag277: Long = Key(277).keyCode
    @JvmField val flag278: Long = Key(278).keyCode
    @JvmField val flag61: Long = Key(61).keyCode
}
