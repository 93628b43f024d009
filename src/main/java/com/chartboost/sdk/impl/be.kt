/*
 * Holds OM SDK tracking settings as mutable fields with defaults and exposes each through a
 * getter.
 */
package com.chartboost.sdk.impl

/**
 * OM SDK settings: enablement, verification and visibility tracking limits.
 */
internal data class be(
    @JvmField var a: Boolean = false,
    @JvmField var b: Boolean = false,
    @JvmField var c: Int = 1,
    @JvmField var d: Int = 0,
    @JvmField var e: Long = 100L,
    @JvmField var f: Int = 25,
    @JvmField var g: List<*>? = null
) {
    /**
     * Getter letters differ from field letters: a() returns c, d() returns b and g() returns a.
     */
    fun a(): Int = c

    fun b(): Int = d

    fun c(): Int = f

    fun d(): Boolean = b

    fun e(): List<*>? = g

    fun f(): Long = e

    fun g(): Boolean = a

    override fun toString(): String =
        "OmSdkModel(isEnabled=$a, verificationEnabled=$b, minVisibleDips=$c, minVisibleDurationMs=$d, " +
            "visibilityCheckIntervalMs=$e, traversalLimit=$f, verificationList=$g)"
}
