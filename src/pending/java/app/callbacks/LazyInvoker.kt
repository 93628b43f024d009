/*
 * Turns five stored values into a no-argument function. When invoked, it casts them to the
 * parameter types of one of two static calls, chosen by kind, and returns that call's result. The
 * type each field must hold depends on kind, so a mismatched construction fails with
 * ClassCastException only when invoke runs.
 */
package app.callbacks

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.impl.e
import com.chartboost.sdk.internal.caching.ExpirationReason
import com.inmobi.media.Rn
import kotlin.jvm.functions.Function0
import org.xmlpull.v1.XmlPullParser

/**
 * Dispatches a no-argument call to one of two targets chosen by [kind].
 */
class LazyInvoker(
    val first: Any?,
    val second: Any?,
    val third: java.io.Serializable?,
    val fourth: java.io.Serializable?,
    val fifth: Any?,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Only kind 0 reaches e.a; every other kind goes to Rn.a.
            0 -> e.a(
                first as Ad,
                second as AdCallback,
                third as String,
                fourth as ExpirationReason,
                fifth as e
            )
            else -> Rn.a(
                first as XmlPullParser,
                second as Rn,
                third as java.util.ArrayList<Boolean>,
                fourth as kotlin.jvm.internal.Ref.ObjectRef<java.util.HashMap<String, String>>,
                fifth as java.util.ArrayList<Int>
            )
        }
    }
}
