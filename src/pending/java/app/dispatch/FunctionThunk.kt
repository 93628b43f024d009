/*
 * Builds one value from three captured values, chosen by an index. Case 0 makes a CastLoadRunnable
 * from two state-held lambdas and a count produced on demand. The other cases hand all three
 * values to a static helper and return its result. Nothing is read until invoke, so each call sees
 * the state values current at that time.
 */
package app.dispatch

import app.functions2.ActionHandler
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.d
import com.chartboost.sdk.impl.db
import com.chartboost.sdk.impl.kf
import com.chartboost.sdk.impl.ki
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.qg
import com.inmobi.media.Rn
import functions.ContentLambda
import functions.KeyLambda

import org.xmlpull.v1.XmlPullParser

/**
 * Any caseIndex above 3 takes the last branch, and a value whose type does not match its case
 * throws ClassCastException.
 */
class FunctionThunk(val first: Any?, val second: Any?, val caseIndex: Int, val third: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            // third is invoked on every call, and its number is truncated by toInt, so 2.9 becomes
            // 2.
            0 ->
                return CastLoadRunnable(
                    (first as ActionHandler<*>).value as ContentLambda,
                    (second as ActionHandler<*>).value as KeyLambda,
                    ((third as () -> Any?).invoke() as Number).toInt()
                )

            1 ->
                return db.b(
                    first as InterstitialCallback,
                    second as Interstitial,
                    third as d.a
                )

            2 ->
                return kf.a(
                    first as m1,
                    second as ki,
                    third as kf
                )

            3 ->
                return qg.b(
                    first as RewardedCallback,
                    second as Rewarded,
                    third as d.a
                )

            else ->
                return Rn.b(
                    first as XmlPullParser,
                    second as Rn,
                    third as kotlin.jvm.internal.OooOo00_2<*>
                )
        }
    }
}
