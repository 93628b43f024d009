package app.ads3

import ads.core.OooO0oo_2
import ads.core.OooOo0O_2

/**
 * Receives the paid value of an ad together with its response info.
 */
interface AdLoadCallback {
    /**
     * Receives the paid ad value together with its response info.
     */
    fun onAdReady(ad: OooO0oo_2, info: OooOo0O_2)
}
