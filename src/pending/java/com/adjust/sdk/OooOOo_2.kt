/*
 * Defers one of many unrelated calls by packing it into a Runnable. The constructor stores an
 * integer selector and two untyped objects. run() switches on the selector, casts the two objects
 * to the types that job needs and makes the call. The jobs include SDK and ad callbacks, filling a
 * large native ad layout, stepping a list forward, sending a remote key command and uploading an
 * install referrer. run() never changes its own fields, so the instance keeps no state between
 * calls.
 */
package com.adjust.sdk

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.ValueCallback

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvevan.lg.remote.databinding.ViewNativeAdLargeBinding
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.google.ads.mediation.bigoads.BigoAdsCustomEvent
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.k6
import com.inmobi.media.p2

import java.util.concurrent.atomic.AtomicBoolean

import adapter.ItemAdapter
import buffer.ReadBuffer
import consumer.IntValueConsumer
import kotlin.jvm.functions.Function1
import list.ListHost
import app.ui4.Logger2
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import player.PlayerErrorCallback
import provider.IntProvider
import app.remote3.RemoteController
import app.remote2.RemoteKeyCallback
import request.RequestTask

import org.json.JSONException

import remote.market.google.InstallReferrerUploader

// Runs one of several deferred actions on the target and argument, chosen by runnableType.
class OooOOo_2(
    @JvmField val runnableType: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Runnable {
    /**
     * In every branch, a target or argument of the wrong type throws ClassCastException at its
     * cast, and run() does not catch it.
     */
    override fun run() {
        // Selectors 0 through 10 each have their own branch. Every other value, negatives
        // included, falls through to the referrer upload at the end.
        when (runnableType) {
            0 -> {
                val handler = target as ActivityHandler
                // The argument is passed first and the handler second, the reverse of the field
                // order.
                ActivityHandler.OoooOO0(argument as AdjustThirdPartySharing, handler)
            }
            1 -> RokuReceiverController.connectReceiverNow(target as String, argument as Function1)
            // The callback is cast as nullable and then forced with !!, so a null argument throws
            // NullPointerException before BigoAdsCustomEvent is reached.
            2 -> BigoAdsCustomEvent.OooO00o(target as AtomicBoolean, (argument as ValueCallback<String?>?)!!)
            3 -> {
                // Each step re-casts binding to ViewNativeAdLargeBinding. The loading view's call
                // comes first, and then exactly one of the two containers is shown and filled.
                val largeNativeAd: LargeNativeAd = target as LargeNativeAd
                (largeNativeAd.binding as ViewNativeAdLargeBinding).adLoading.OooO0OO()
                // For example, a 9:16 image has ratio 0.5625 and goes vertical, while a square
                // image (exactly 1.0) and a 16:9 image (about 1.78) both go horizontal. In both
                // branches the button text comes from the install string resource, not from the
                // ad. Icon, body, headline and action views are all registered before the final
                // call that receives the media view.
                val nativeAd = argument as NativeAd
                // Portrait media uses the vertical layout, everything else the horizontal one.
                if (nativeAd.mediaContent.aspectRatio < 1.0) {
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).clNativeContainerVertical.visibility = View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).clNativeContainerHorizontal.visibility = View.GONE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdActionVertical.text =
                        largeNativeAd.resources.getString(com.dalvevan.lg.remote.R.string.ad_btn_install)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).ivAdIconVertical.setImageDrawable(nativeAd.icon?.drawable as Drawable?)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdContentVertical.text = nativeAd.body
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdTitleVertical.text = nativeAd.headline
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.setIconView((largeNativeAd.binding as ViewNativeAdLargeBinding).ivAdIconVertical)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.setBodyView((largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdContentVertical)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.setHeadlineView((largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdTitleVertical)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.setCallToActionView((largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdActionVertical)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.OooO00o(nativeAd, (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAdMediaVertical)
                } else {
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).clNativeContainerHorizontal.visibility = View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).clNativeContainerVertical.visibility = View.GONE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).adTagHorizontal.visibility = View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdTitleHorizontal.visibility = View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdContentHorizontal.visibility = View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAdMediaHorizontal.background = ColorDrawable(Color.TRANSPARENT)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdActionHorizontal.text =
                        largeNativeAd.resources.getString(com.dalvevan.lg.remote.R.string.ad_btn_install)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdActionHorizontal.visibility = View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).cvAdActionHorizontal.visibility = View.GONE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).llNativeAdLoading.visibility = View.GONE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).ivAdIconHorizontal.setImageDrawable(nativeAd.icon?.drawable as Drawable?)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdContentHorizontal.text = nativeAd.body
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdTitleHorizontal.text = nativeAd.headline
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.setIconView((largeNativeAd.binding as ViewNativeAdLargeBinding).ivAdIconHorizontal)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.setBodyView((largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdContentHorizontal)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.setHeadlineView((largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdTitleHorizontal)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.setCallToActionView((largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdActionHorizontal)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.OooO00o(nativeAd, (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAdMediaHorizontal)
                }
            }
            4 -> {
                // The value is read and passed on right away, on whichever thread runs this
                // Runnable.
                val value = (target as IntProvider).provide()
                (argument as IntValueConsumer).accept(value)
            }
            5 -> {
                val host = target as ListHost
                // This branch expects a LinearLayoutManager here, and the host's adapter must be
                // an ItemAdapter.
                val layoutManager = (argument as RecyclerView.LayoutManager) as LinearLayoutManager
                // The list steps forward and wraps around. For example, with 5 items and index 4
                // fully visible, 4 + 1 == 5, so it jumps to 0. Otherwise, if the first fully
                // visible index is 2, it scrolls to 3.
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == (host.adapter as ItemAdapter).getItemCount()) {
                    layoutManager.scrollToPosition(0)
                } else {
                    // When no item is fully visible, RecyclerView returns NO_POSITION (-1), so
                    // this scrolls to position 0.
                    layoutManager.scrollToPosition(layoutManager.findFirstCompletelyVisibleItemPosition() + 1)
                }
            }
            6 -> {
                // Here target holds the IP address that gets logged. It is the second argument of
                // sendCommand, while argument goes first, and RemoteKeyCallback receives the same
                // pair in the same order, plus 1.
                Logger2.logDebug(
                    "HttpsRemoteController", "sendBackward ip=" + target as String
                )
                try {
                    // The request body is fixed: a keyDown action at speed 1, lasting 10 seconds,
                    // in the back direction.
                    RemoteController.sendCommand(
                        argument as String,
                        target as String,
                        "{\"speed\":1,\"keyAction\":{\"keyActionType\":\"keyDown\"},\"durationInSeconds\":10,\"direction\":\"back\"}",
                        RemoteKeyCallback(
                            argument as String?,
                            target as String?,
                            1
                        )
                    )
                } catch (e: JSONException) {
                    // Only JSONException is caught. It is printed and run() returns normally,
                    // while any other exception still escapes.
                    e.printStackTrace()
                }
            }
            7 -> {
                // Both casts must succeed before the exception is forwarded, and it is passed on
                // unchanged through the callback's listener chain.
                val callback: PlayerErrorCallback = target as PlayerErrorCallback
                val exception: Exception = argument as Exception
                callback.listener.`this$0`.OooOOo0.OooOO0(exception)
            }
            // The target must be a boxed Int. A null or any other type fails at this cast.
            8 -> k6.a(target as Int, argument as Context)
            9 -> p2.a(target as p2, argument as AdMetaInfo)
            10 -> {
                val request = target as org.chromium.net.impl.OooO_2
                // The request and buffer are wrapped, with flag 1, in a RequestTask and handed
                // back to the same request together with the label "read".
                request.OooO0Oo(RequestTask(request, argument as ReadBuffer, 1), "read")
            }
            else -> {
                // This branch runs for every unmatched selector, so the target must be a Context
                // and the argument the referrer String.
                val referrer = argument as String
                InstallReferrerUploader.upload(target as Context, referrer)
            }
        }
    }
}
