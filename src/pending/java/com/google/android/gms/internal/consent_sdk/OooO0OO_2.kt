/*
 * Keeps one delegate in Oooo0O0, and which type it holds depends on the constructor that ran. Each
 * method casts the delegate to the type it needs, so it works only on an instance built with the
 * matching constructor; otherwise the cast throws ClassCastException. getAspectRatio reads a
 * native ad's data and tries several sources in turn. The OkHttp callbacks resume a continuation
 * once, with either a wrapped failure or a wrapped response.
 */
package com.google.android.gms.internal.consent_sdk

import dramerex.hl1
import dramerex.i01
import dramerex.j01
import dramerex.kk1
import dramerex.km1
import dramerex.o01
import dramerex.q01
import dramerex.q41
import dramerex.r31
import dramerex.s02
import dramerex.v14
import dramerex.v71
import dramerex.w71
import android.graphics.drawable.Drawable
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd
import component.Component
import java.io.IOException
import java.net.UnknownServiceException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Wraps one delegate: an item source, a native ad, a pending network call continuation, or a list. */
internal class OooO0OO_2 : Component, Callback, zztk {

    /**
     * The delegate is set once at construction: an OooO0Oo_2, an InternalNativeAd, a
     * CancellableContinuation or a new empty ArrayList.
     */
    @JvmField
    val Oooo0O0: Any

    constructor(consentManager: OooO0Oo_2) {
        this.Oooo0O0 = consentManager
    }

    constructor(internalNativeAd: InternalNativeAd) {
        this.Oooo0O0 = internalNativeAd
    }

    constructor(continuation: CancellableContinuation<Any>) {
        this.Oooo0O0 = continuation
    }

    constructor() {
        this.Oooo0O0 = ArrayList<Any>()
    }

    /**
     * Returns the first usable ratio in this order: a nonzero s, the ratio from l, video width b
     * over height c when c is above zero, image d over e, the drawable's intrinsic width over
     * height, and otherwise 0. For example, b=1920 and c=1080 give about 1.778.
     */
    fun getAspectRatio(): Float {
        val adData: hl1 = (Oooo0O0 as InternalNativeAd).OooO00o()
        val info: s02 = adData.a
        val aspectRatio: Float = info.s
        if (aspectRatio != 0.0f) {
            return aspectRatio
        }
        val mediaAspect: q41? = info.l
        if (mediaAspect != null) {
            return mediaAspect.a()
        }
        val videoInfo: r31? = info.j
        if (videoInfo != null) {
            val dimensions: v14 = videoInfo.e()
            val height: Int = dimensions.c
            // A height of zero or below skips this source, which avoids dividing by zero, and
            // moves on to the image sources.
            if (height > 0) {
                return dimensions.b.toFloat() / height.toFloat()
            }
        }
        val image: km1? = adData.a.f
        val matched: Float? = image?.takeIf {
            it.d != -1 && it.e != -1
        }?.let {
            it.d.toFloat() / it.e.toFloat()
        }
        // An image ratio of 0, as when d is 0, is not returned, so the drawable is tried next.
        if (matched != null && matched != 0.0f) {
            return matched
        }
        val drawable: Drawable? = adData.a.f?.a?.takeIf {
            it.intrinsicWidth != -1 && it.intrinsicHeight != -1
        }
        return if (drawable != null) {
            drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()
        } else {
            0.0f
        }
    }

    /**
     * Works only on an instance built with the OooO0Oo_2 constructor.
     */
    override fun OooO0O0(): Any {
        return OooO0o0_2((Oooo0O0 as OooO0Oo_2).OooO0O0)
    }

    /**
     * UnknownServiceException becomes o01, with its message or a fixed fallback text; every other
     * IOException becomes j01 tagged NETWORK_ERROR.
     */
    override fun onFailure(call: Call, e: IOException) {
        val failure: i01 = when (e) {
            is UnknownServiceException -> o01(
                e.message ?: "Non-retryable OkHttp network error",
                e,
            )

            else -> j01(
                e,
                kk1.NETWORK_ERROR,
            )
        }
        (Oooo0O0 as CancellableContinuation<Any>).resume(
            value = failure,
            onCancellation = v71(call),
        )
    }

    /**
     * The response is wrapped in q01, and the call is passed to w71 to build the cancellation
     * handler.
     */
    override fun onResponse(call: Call, response: Response) {
        (Oooo0O0 as CancellableContinuation<Any>).resume(
            value = q01(response),
            onCancellation = w71(call),
        )
    }
}
