/*
 * Subclass of f fixed to f.b.INFO with f.a.LOW priority. When n() matches one of four finish
 * constants, the constructor calls a(f.a.HIGH) and a(true).
 */
package com.chartboost.sdk.tracking

import com.chartboost.sdk.Mediation

class e(
    name: g,
    message: String,
    adType: String = "",
    location: String = "",
    mediation: Mediation? = null,
    trackAd : TrackAd = TrackAd()
) : f(name, message, adType, location, mediation,
    f.b.INFO, trackAd, priority = f.a.LOW) {

    init {
        if (n()) {
            a(f.a.HIGH)
            a(true)
        }
    }

    /**
     * True only when f() equals a success or failure finish constant of g.a or g.i.
     */
    fun n(): Boolean {
        val name = f()
        return name == g.a.FINISH_SUCCESS || name == g.a.FINISH_FAILURE ||
                name == g.i.FINISH_SUCCESS || name == g.i.FINISH_FAILURE
    }

    companion object a
}
