/*
 * Reports a native ad load in one of two shapes, chosen by constructor and kept in the same three
 * Any fields. The three-argument form serves onSuccess and onFailure, and the list form serves
 * listeners(), holders() and callbacks(). A member of one shape used on the other fails its cast.
 */
package ads.mediation

import ads.entry.AdEntry
import dramerex.do3
import dramerex.fw1
import dramerex.hm0
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import java.io.Serializable

class NativeAdLoadCallback : MediationAdLoadCallback<UnifiedNativeAdMapper, Any> {
    @JvmField
    val adHolder: Any
    @JvmField
    val adCallback: Any
    @JvmField
    val listener: Serializable

    constructor(
        adHolder: hm0,
        adCallback: do3,
        listener: (UnifiedNativeAdMapper) -> Unit
    ) {
        this.listener = listener as Serializable
        this.adCallback = adCallback
        this.adHolder = adHolder
    }

    /**
     * Fills two lists sized like adHolder, so index i in listeners() and callbacks() belongs to
     * entry i in holders().
     */
    constructor(adHolder: List<*>) {
        this.adHolder = adHolder
        this.listener = ArrayList<Any?>(adHolder.size)
        this.adCallback = ArrayList<Any?>(adHolder.size)
        for (i in adHolder.indices) {
            val response = (adHolder[i] as AdEntry).response
            (listener as ArrayList<Any?>).add(ListBackedValue(response.value as List<*>))
            val source = (adHolder[i] as AdEntry).source
            (adCallback as ArrayList<Any?>).add(source.create())
        }
    }

    fun listeners(): ArrayList<*> {
        return listener as ArrayList<*>
    }

    fun holders(): List<*> {
        return adHolder as List<*>
    }

    fun callbacks(): ArrayList<*> {
        return adCallback as ArrayList<*>
    }

    /**
     * Hands the mapper to the listener first, then calls f() on the callback, and returns the
     * holder wrapped in fw1.
     */
    override fun onSuccess(ad: UnifiedNativeAdMapper): Any {
        (listener as (UnifiedNativeAdMapper) -> Unit)(ad)
        (adCallback as do3).f()
        return fw1(adHolder as hm0)
    }

    override fun onFailure(adError: AdError) {
        (adCallback as do3).a(adError)
    }

    /**
     * With no error of its own to pass on, reports a fixed AdError with code 0 to the callback's
     * a().
     */
    override fun onFailure() {
        (adCallback as do3).a(AdError(0, "Ad Unit ID is empty.", "undefined"))
    }
}
