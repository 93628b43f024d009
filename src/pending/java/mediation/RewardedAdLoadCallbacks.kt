/*
 * Serves as a rewarded-ad load callback, as a Factory and as a ValueSupplier of
 * ScopedAppSetIdClient through three untyped slots. Each method casts the slots to what its own
 * role needs. An instance therefore works only for the role its arguments suit, and any other call
 * throws ClassCastException. The secondary constructor reorders its arguments into listener,
 * builder and scene.
 */
package mediation

import dramerex.do3
import dramerex.dw1
import dramerex.hm0
import android.content.Context
import appset.ScopedAppSetIdClient
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.play.core.appupdate.OooO00o_2
import factories.Factory
import holders.Holder
import inject.LazyProviders
import inject.ScriptHandlerHolder
import scripts.ScriptHandlerImpl
import suppliers.ValueSupplier
import app.remote.compose.TrackLabelFormatter

class RewardedAdLoadCallbacks(
    val listener: Any?,
    val builder: Any?,
    val scene: Any?,
) : MediationAdLoadCallback<MediationRewardedAd, dw1>, Factory, ValueSupplier<ScopedAppSetIdClient> {

    constructor(scene: hm0, listener: do3, builder: (MediationRewardedAd) -> Unit) : this(listener, builder, scene)

    /**
     * Takes a service and a helper from two factories, and a Context from the formatter held by
     * scene. Each of these may be null.
     */
    override fun provide(): Any? {
        val service = (listener as Factory).provide()
        val helper = (builder as Factory).provide() as AppUpdateHelper?
        val context = ((scene as Holder).value as TrackLabelFormatter).instance as Context?
        return OooO00o_2(service as AppUpdateService?, helper, context)
    }

    override fun get(): ScopedAppSetIdClient {
        // The module is not used, but it must be present.
        val module = (listener as ScriptHandlerHolder).instance as ScriptHandlerImpl
        // Both suppliers are wrapped lazily, but only the builder's value is fetched. A null value
        // becomes a NullPointerException.
        val lazyClient = LazyProviders.lazyOf(builder as ValueSupplier<*>)
        LazyProviders.lazyOf(scene as ValueSupplier<*>)
        return lazyClient.get() as ScopedAppSetIdClient?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun onFailure(adError: AdError) {
        (listener as do3).a(adError)
    }

    /**
     * The listener is notified before the builder receives the ad. The result wraps the scene.
     */
    override fun onSuccess(rewardedAd: MediationRewardedAd): dw1 {
        val ad = rewardedAd
        (listener as do3).f()
        (builder as (MediationRewardedAd) -> Unit).invoke(ad)
        return dw1(scene as hm0)
    }

    /**
     * With no error given, this reports code 0 with the empty ad unit ID message.
     */
    override fun onFailure() {
        (listener as do3).a(AdError(0, "Ad Unit ID is empty.", "undefined"))
    }
}
