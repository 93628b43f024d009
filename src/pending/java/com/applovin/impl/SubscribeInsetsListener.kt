/*
 * Serves five callback interfaces around one host, which is cast to a different type in each
 * method. The window-insets callback lays out SubscribeActivity: the view it is attached to gets a
 * 10dp-based bottom margin plus the system-bar bottom inset. The title and top image get the top
 * inset and the subscribe title gets the bottom inset, and the insets are then consumed. The other
 * four methods only forward their argument together with the host.
 */
package com.applovin.impl

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import callback.ResultCallback
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.dalvevan.lg.remote.LGApplication
import com.dalvevan.lg.remote.databinding.ActivitySubscribeBinding
import com.dalvevan.lg.remote.ui.activity.SubscribeActivity
import com.google.android.gms.tasks.OnSuccessListener
import dimension.DimenUtils
import functional.Transformer

class SubscribeInsetsListener(
    @JvmField val host: Any?
) : p0.c,
    com.applovin.impl.sdk.c.b,
    Transformer,
    OnSuccessListener<Any?>,
    OnApplyWindowInsetsListener

{
    /* 1 ‑‑ SubscribeActivity inset margins */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = system bars
        val systemBars = insets.getInsets(7)
        val params = v.layoutParams as ConstraintLayout.LayoutParams
        val context: Context = LGApplication.appContext()
        // The dimen is looked up by name at run time, and a result of 0 means the package has no
        // such resource.
        val identifier = context.resources.getIdentifier(
            context.packageName + ":dimen/dp_10",
            "dimen",
            null
        )
        // 10dp fallback when the dimen resource is missing
        val hVal: Float = if (identifier == 0) {
            DimenUtils.applyDimension(1, 10)
        } else {
            context.resources.getDimension(identifier)
        }
        // With a dimen of 30px and a bottom bar inset of 63px, the bottom margin becomes 93px.
        params.bottomMargin = hVal.toInt() + systemBars.bottom
        // Setting layoutParams again requests a new layout, which applies the changed margin.
        v.layoutParams = params

        with(host as SubscribeActivity) {
            val titleView = (getBinding() as ActivitySubscribeBinding).titleView

            (titleView.layoutParams as ConstraintLayout.LayoutParams).run {
                topMargin = systemBars.top
                titleView.layoutParams = this
            }

            val imageView = (getBinding() as ActivitySubscribeBinding).ivTop

            (imageView.layoutParams as ConstraintLayout.LayoutParams).run {
                topMargin = systemBars.top
                imageView.layoutParams = this
            }

            val textView = (getBinding() as ActivitySubscribeBinding).tvSubscribeTitle

            (textView.layoutParams as ConstraintLayout.LayoutParams).run {
                bottomMargin = systemBars.bottom
                textView.layoutParams = this
            }
        }
        // Returning CONSUMED stops the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    /* 2 ‑‑ p0.c */
    override fun a(item: p0.b) {
        p0.OooO0OO(host as p0, item)
    }

    /* 3 ‑‑ native ad mapping */
    override fun apply(input: Any?): Any? = AppLovinNativeAdImpl.OooO0OO(host as OooOO0o_2, input as v4)

    /* 4 ‑‑ OnSuccessListener */
    override fun onSuccess(result: Any?) {
        (host as ResultCallback).invoke(result)
    }

    /* 5 ‑‑ com.applovin.impl.sdk.c.b */
    override fun a(arg: com.applovin.impl.sdk.c.a?) {
        com.applovin.impl.sdk.d.OooO0O0(host as com.applovin.impl.sdk.d, arg)
    }
}
