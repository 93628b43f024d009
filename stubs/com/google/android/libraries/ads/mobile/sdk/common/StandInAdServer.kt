// Stand-in for the Google Mobile Ads next-gen SDK's ad serving (the SDK and its servers can't be
// had): every load answers on the main thread, either with a placeholder ad (a solid shape with a
// word) or with "no fill", as [fill] says. Only a test's own call changes [fill].
package com.google.android.libraries.ads.mobile.sdk.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

object StandInAdServer {
    /** Whether loads get an ad; false answers every load with [LoadAdError.NO_FILL]. */
    @Volatile
    @JvmStatic
    var fill: Boolean = true

    /** How many loads were asked for, by ad format ("banner", "native", "interstitial", "app_open"). */
    @JvmStatic
    val requests = java.util.concurrent.ConcurrentHashMap<String, Int>()

    private val main = Handler(Looper.getMainLooper())

    fun <T> answer(format: String, callback: AdLoadCallback<T>, make: () -> T) {
        requests.merge(format, 1, Int::plus)
        main.post {
            if (fill) callback.onAdLoaded(make())
            else callback.onAdFailedToLoad(LoadAdError(LoadAdError.NO_FILL, "No fill."))
        }
    }

    /** The placeholder creative: a solid rounded shape carrying one word. */
    @JvmStatic
    fun placeholder(context: Context, word: String): TextView = TextView(context).apply {
        text = word
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            setColor(Color.rgb(0x3B, 0x34, 0x39))
            cornerRadius = 8f
        }
        minHeight = 50
    }
}
