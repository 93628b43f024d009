/*
 * Implements three unrelated callbacks, and the meaning of the three constructor values depends on
 * which callback fires. The paid-event path reads an ad config, a NativeAd and source info, logs a
 * placement-specific and an aggregate revenue event, then tracks revenue by source. The
 * continuation path reads a FirebaseMessaging, a sender id and the previous token. It writes the
 * new token to the preferences store under a per-app key, and when the token differs it broadcasts
 * a new-token intent for the default app. Each instance must hold the value types of the callback
 * it serves, since every access is a cast.
 */
package com.applovin.impl

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.core.os.bundleOf

import ads.AdPaidEventLogger
import ads.NativeAdConfig
import broadcast.IntentDispatcher
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import revenue.AdRevenueTracker
import revenue.AdSourceInfo
import tracking.EventLogger

class PaidEventTokenHandler(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?
) : d.b, SuccessContinuation<Any?, Any?>, OnPaidEventListener {

    // AppLovin debugger: hands the waterfall segments activity over
    override fun a(activity: Activity?) {
        val sdk = tertiary as com.applovin.impl.sdk.k
        val debuggerActivity = activity as MaxDebuggerWaterfallSegmentsActivity
        val d2Result = secondary as d2
        o.OooO00o(primary as m, d2Result, sdk, debuggerActivity)
    }

    // AdMob native ad paid event
    override fun onPaidEvent(adValue: AdValue) {
        val responseInfo: ResponseInfo? = (secondary as NativeAd).responseInfo
        val info = primary as NativeAdConfig
        AdPaidEventLogger.logPaidEvent(adValue, "NativeAd-" + info.placement, responseInfo)
        val revenueValue = AdRevenueTracker.microsToValue(adValue.valueMicros)
        // The ad unit id picks the per-placement event name, and any id other than the two listed
        // falls into the other_native name.
        val eventName = when (info.adUnitId) {
            "YOUR_NATIVE_AD_UNIT_ID" -> "ad_impression_revenue_native"
            "YOUR_BIG_NATIVE_AD_UNIT_ID" -> "ad_impression_revenue_big_native"
            else -> "ad_impression_revenue_other_native"
        }

        // log per-impression revenue
        EventLogger.logEvent(
            bundleOf(
                "value" to revenueValue,
                "currency" to adValue.currencyCode,
                "source" to revenueValue.toString()
            ),
            eventName
        )

        // log aggregate
        EventLogger.logEvent(
            bundleOf(
                "value" to revenueValue,
                "currency" to adValue.currencyCode,
                "source" to revenueValue.toString()
            ),
            "ad_impression_revenue_all_native"
        )

        AdRevenueTracker.trackRevenue(
            AdRevenueTracker.microsToValue(adValue.valueMicros),
            (tertiary as AdSourceInfo).sourceName,
            "native"
        )
    }

    // FCM token continuation
    override fun then(result: Any?): Task<Any?> {
        val messaging = primary as FirebaseMessaging
        val senderId = secondary as String
        // A null cached token means none was stored, and the check below counts that as a change.
        val cachedToken = tertiary as com.google.firebase.messaging.OooO00o_2.OooO00o_3?
        val token = result as String

        // cache the token
        val store = FirebaseMessaging.OooO0OO(messaging.OooO0OO)
        val firebaseApp = messaging.OooO00o
        firebaseApp.ensureNotDeleted()
        // The default app gets an empty prefix and others get their persistence key, so for the
        // default app and sender 123 the key written is |T|123|*.
        val appName = if ("[DEFAULT]" == firebaseApp.name) "" else firebaseApp.persistenceKey()
        val appVersion = messaging.OooO.OooO00o()

        // Writing under a lock on the store keeps concurrent token writes from interleaving, and
        // commit saves synchronously. If the cache string is null, nothing is written but the
        // token is still returned.
        synchronized(store) {
            val cacheParams = com.google.firebase.messaging.OooO00o_2.OooO00o_3.OooO00o(
                System.currentTimeMillis(),
                token,
                appVersion
            )
            if (cacheParams != null) {
                val edit = store.OooO00o.edit()
                edit.putString("$appName|T|$senderId|*", cacheParams)
                edit.commit()
            }
        }

        // notify only the default app when the token changed
        if (cachedToken == null || !token.equals(cachedToken.OooO00o)) {
            val fa = messaging.OooO00o
            fa.ensureNotDeleted()
            // Only the default app broadcasts the new-token intent; other apps update the cache
            // but send nothing.
            if ("[DEFAULT]" == fa.name) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    fa.ensureNotDeleted()
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + fa.name)
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN").also {
                    it.putExtra("token", token)
                }
                IntentDispatcher(messaging.OooO0OO).dispatch(intent)
            }
        }

        // The chained task completes at once with the same token.
        return Tasks.forResult<Any?>(token)
    }
}
