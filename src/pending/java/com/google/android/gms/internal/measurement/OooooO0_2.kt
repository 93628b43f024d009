/*
 * Acts either as a rewarded-ad load callback or as a Supplier, and the kind tag in Oooo0O0 decides
 * which. The callback methods cast Oooo0OO to do3, so they need an instance built with a do3 in
 * that slot. get() builds AdSourceResult for kind 2 and Combined for every other kind, reading
 * three supplier-like fields.
 */
package com.google.android.gms.internal.measurement

import dramerex.do3
import dramerex.dw1
import dramerex.hm0
import adsource.AdSource
import adsource.AdSourceResult
import callback.DefaultCallback
import combined.Combined
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import config.ConfigSource
import holder.DelegateHolder
import provider.Provider
import reader.Reader
import settings.Settings
import androidx.core.util.Supplier
import writer.Writer

/** Rewarded ad load callback that reports to a load listener; the other variants build objects from suppliers. */
internal class OooooO0_2 : MediationAdLoadCallback<MediationRewardedAd, Any>, Supplier {

    /**
     * This is the kind tag. Only 2 takes the AdSourceResult branch of get(); the 1 and 4 set by
     * the other constructors take the Combined branch.
     */
    @JvmField
    val Oooo0O0: Int

    @JvmField
    val Oooo0OO: Any

    @JvmField
    val Oooo0o0: Any

    @JvmField
    val Oooo0o: Any

    /**
     * The kind is the third parameter, but first, second and third are stored in field order.
     */
    constructor(first: Any, second: Any, kind: Int, third: Any) {
        this.Oooo0O0 = kind
        this.Oooo0OO = first
        this.Oooo0o0 = second
        this.Oooo0o = third
    }

    constructor(config: hm0, callback: do3, onAdLoaded: (MediationRewardedAd) -> Unit) {
        this.Oooo0OO = callback
        this.Oooo0o0 = onAdLoaded
        this.Oooo0O0 = 1
        this.Oooo0o = config
    }

    /**
     * Sets kind 4, storing a DefaultCallback and two string constants.
     */
    constructor() {
        val createdBox = DefaultCallback()
        val createdHandler = "length"
        val createdPayload = 4
        val createdCallback = "class"
        this.Oooo0OO = createdBox
        this.Oooo0o0 = createdHandler
        this.Oooo0O0 = createdPayload
        this.Oooo0o = createdCallback
    }

    override fun get(): Any {
        return when (this.Oooo0O0) {
            2 -> {
                val adSource = (this.Oooo0OO as Supplier).get() as AdSource
                // The config and settings are read from DelegateHolder.delegate, not through
                // Supplier.get() as in the other branch.
                val config = (this.Oooo0o0 as DelegateHolder).delegate as ConfigSource
                val settings = (this.Oooo0o as DelegateHolder).delegate as Settings
                AdSourceResult(adSource, config, settings)
            }

            else -> {
                val provider = (this.Oooo0OO as Supplier).get() as Provider
                val reader = (this.Oooo0o0 as Supplier).get() as Reader
                val writer = (this.Oooo0o as Supplier).get() as Writer
                Combined(provider, reader, writer)
            }
        }
    }

    override fun onFailure(adError: AdError) {
        (this.Oooo0OO as do3).a(adError)
    }

    /**
     * Signals do3.f() before invoking the load lambda. It discards the lambda's result and returns
     * a new dw1 built from the stored hm0 config.
     */
    override fun onSuccess(ad: MediationRewardedAd): Any {
        (this.Oooo0OO as do3).f()
        return (this.Oooo0o0 as (MediationRewardedAd) -> Unit).invoke(ad)
            .let { dw1(this.Oooo0o as hm0) }
    }

    /**
     * Reports a fixed error with code 0 and an empty ad unit ID message to the do3 listener.
     */
    override fun onFailure() {
        (this.Oooo0OO as do3).a(
            AdError(
                0,
                "Ad Unit ID is empty.",
                "undefined",
            ),
        )
    }
}
