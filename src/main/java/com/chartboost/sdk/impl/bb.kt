package com.chartboost.sdk.impl

/**
 * Interruption settings; [a] is the audio focus type.
 */
data class bb(@JvmField val a: Int = 3) {
    fun a(): Int = a

    /**
     * Overrides the data-class output so logs read audioFocusType instead of a.
     */
    override fun toString(): String = "InterruptionConfig(audioFocusType=$a)"
}
