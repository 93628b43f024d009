/*
 * A Runnable that holds an integer selector and two untyped values, and on run() switches on the
 * selector to one of eleven branches (0 to 9, plus a fallback). Each branch casts the two values
 * to the types it needs and hands them to another component: a listener on ActivityHandler, a
 * string collector, an audio-sink event handler, a mini player, a native ad layout, device status,
 * a cast route, a web redirect, or a WebView callback. The selector and values are fixed at
 * construction, so the caller's chosen selector must match the types it passes.
 */
package com.adjust.sdk

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.webkit.WebView
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.OooO0OO_2
import callbacks.NativeAdContent
import cast.CastSessionManager
import com.dalvevan.lg.remote.databinding.ViewNativeAdMediumBinding
import com.dalvevan.lg.remote.presentation.cast.BaseMiniPlayFragment
import com.inmobi.media.Bi
import com.inmobi.media.Fi
import com.vungle.ads.internal.ui.x
import common.SharedConstants
import cronet.HashUtil
import cronet.RedirectTask
import device.DeviceStatus
import app.devicecontrol.DeviceControl
import app.firetv.DeviceState
import kotlin.jvm.functions.Function1
import logging.Logger2
import org.chromium.net.impl.OooOO0_2
import playback.PlayerEventDispatcher
import app.ads.ui.TaskRunnable
import touchpad.NativeAdHolder
import util.SizeUtil

/** Runs one of several deferred tasks, chosen by [Oooo00o], on [Oooo0] with [Oooo0O0]. */
class OooO_2(
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0: Any?,
    @JvmField val Oooo0O0: Any?,
) : Runnable {
    /**
     * The selector is read once per run; a value of the wrong type makes the matching branch throw
     * ClassCastException, and nothing here catches it.
     */
    override fun run() {
        when (Oooo00o) {
            0 -> {
                val target = Oooo0 as ActivityHandler
                // Hands the listener to the static ActivityHandler method together with the
                // handler instance; nothing else is done here.
                ActivityHandler.Oooo0O0(target, Oooo0O0 as OnIsEnabledListener)
            }
            1 -> {
                val target = Oooo0 as androidx.media3.exoplayer.audio.OooO00o_2
                val constant = SharedConstants.VALUE
                val listener = target.OooO0O0
                // Goes from the listener to its enclosing instance through the this$0 field, then
                // passes the captured string to that instance's collector.
                val collector = listener.`this$0`.OooOOo
                collector.OooO0O0(Oooo0O0 as String)
            }
            2 -> {
                val sinkEvent = Oooo0O0 as AudioSink.OooO00o_2
                val target = Oooo0 as OooO0OO_2.OooO0O0_2
                val dispatcher = target.`this$0`.o0000ooO
                val handler = dispatcher.OooO00o
                // When the dispatcher has no handler the sink event is dropped and nothing else
                // runs.
                if (handler != null) {
                    // The event is not handled directly; it is wrapped in a TaskRunnable with
                    // selector 4 and posted through the dispatcher's handler.
                    handler.post(TaskRunnable(4, dispatcher, sinkEvent))
                }
            }
            3 -> {
                Oooo0O0 as Boolean
                val baseMiniPlayFragment = Oooo0 as BaseMiniPlayFragment
                // The mini player is stopped in every run of this branch; the Boolean cast only
                // checks the type of the second value.
                baseMiniPlayFragment.onMiniPlayStop()
            }
            4 -> {
                val target = Oooo0 as NativeAdHolder
                val binding = target.binding as ViewNativeAdMediumBinding
                // The call on adLoading happens before any ad fields are filled, in both layout
                // branches below.
                binding.adLoading.OooO0OO()
                val data = Oooo0O0 as NativeAdContent

                // Picks the layout from the media aspect ratio: below 1.0 (taller than wide, e.g.
                // 9:16 ≈ 0.56) shows the vertical container; 1.0 or more (e.g. 16:9 ≈ 1.78) shows
                // the horizontal one. In both layouts visibility 0 is VISIBLE and 8 is GONE, and
                // ColorDrawable(0) gives a transparent media background. Each layout registers its
                // own icon, headline and call-to-action views with nativeAd before passing it the
                // content and the media view.
                if (data.mediaContent.aspectRatio < 1.0) {
                    (target.binding as ViewNativeAdMediumBinding).clNativeContainerVertical.visibility = 0
                    (target.binding as ViewNativeAdMediumBinding).clNativeContainerHorizontal.visibility = 8
                    (target.binding as ViewNativeAdMediumBinding).nativeAdMediaVertical.background =
                        ColorDrawable(0)
                    (target.binding as ViewNativeAdMediumBinding).tvAdActionVertical.text =
                        target.resources.getString(com.dalvevan.lg.remote.R.string.ad_btn_install)
                    (target.binding as ViewNativeAdMediumBinding).tvAdActionVertical.setBackgroundResource(
                        com.dalvevan.lg.remote.R.drawable.native_install_button_fixed
                    )
                    (target.binding as ViewNativeAdMediumBinding).ivAdIconVertical.setImageDrawable(
                        data.icon?.drawable as Drawable?
                    )
                    (target.binding as ViewNativeAdMediumBinding).tvAdContentVertical.text =
                        data.body
                    (target.binding as ViewNativeAdMediumBinding).tvAdTitleVertical.text =
                        data.headline
                    (target.binding as ViewNativeAdMediumBinding).nativeAd.iconView =
                        (target.binding as ViewNativeAdMediumBinding).ivAdIconVertical
                    (target.binding as ViewNativeAdMediumBinding).nativeAd.bodyView =
                        (target.binding as ViewNativeAdMediumBinding).tvAdContentVertical
                    (target.binding as ViewNativeAdMediumBinding).nativeAd.headlineView =
                        (target.binding as ViewNativeAdMediumBinding).tvAdTitleVertical
                    (target.binding as ViewNativeAdMediumBinding).nativeAd.callToActionView =
                        (target.binding as ViewNativeAdMediumBinding).tvAdActionVertical
                    (target.binding as ViewNativeAdMediumBinding).nativeAd.OooO00o(
                        data,
                        (target.binding as ViewNativeAdMediumBinding).nativeAdMediaVertical,
                    )
                } else {
                    (target.binding as ViewNativeAdMediumBinding).clNativeContainerHorizontal.visibility = 0
                    (target.binding as ViewNativeAdMediumBinding).clNativeContainerVertical.visibility = 8
                    (target.binding as ViewNativeAdMediumBinding).adTagHorizontal.visibility = 0
                    (target.binding as ViewNativeAdMediumBinding).tvAdTitleHorizontal.isSelected = true
                    (target.binding as ViewNativeAdMediumBinding).nativeAdMediaHorizontal.background =
                        ColorDrawable(0)
                    (target.binding as ViewNativeAdMediumBinding).tvAdActionHorizontal.isSelected = true
                    (target.binding as ViewNativeAdMediumBinding).tvAdActionHorizontal.text =
                        target.resources.getString(com.dalvevan.lg.remote.R.string.ad_btn_install)
                    (target.binding as ViewNativeAdMediumBinding).ivAdIconHorizontal.setImageDrawable(
                        data.icon?.drawable as Drawable?
                    )
                    (target.binding as ViewNativeAdMediumBinding).nativeAdMediaVertical.mediaContent =
                        data.mediaContent
                    (target.binding as ViewNativeAdMediumBinding).tvAdTitleHorizontal.text =
                        data.headline
                    (target.binding as ViewNativeAdMediumBinding).nativeAd.iconView =
                        (target.binding as ViewNativeAdMediumBinding).ivAdIconHorizontal
                    (target.binding as ViewNativeAdMediumBinding).nativeAd.headlineView =
                        (target.binding as ViewNativeAdMediumBinding).tvAdTitleHorizontal
                    (target.binding as ViewNativeAdMediumBinding).nativeAd.callToActionView =
                        (target.binding as ViewNativeAdMediumBinding).tvAdActionHorizontal
                    (target.binding as ViewNativeAdMediumBinding).nativeAd.OooO00o(
                        data,
                        (target.binding as ViewNativeAdMediumBinding).nativeAdMediaHorizontal,
                    )
                }
            }
            5 -> {
                val handler = DeviceControl.handler
                val target = Oooo0 as DeviceState
                // Status is keyed by the unique identifier from the target's info, so the second
                // value must be a DeviceStatus for that device.
                DeviceControl.updateDeviceStatus(
                    target.info.uniqueIdentifier,
                    Oooo0O0 as DeviceStatus
                )
            }
            6 -> {
                val target = Oooo0
                var route = Oooo0O0 as androidx.mediarouter.media.OooOo0o_2.OooO0oO_2
                // The reselecting flag is set before the route lookup, and it stays set whether or
                // not a session exists.
                CastSessionManager.reselecting = true
                val sessionManager = CastSessionManager.instance
                val resolvedRoute =
                    CastSessionManager.findRoute(target as androidx.mediarouter.media.OooOo0o_2.OooO0oO_2)
                if (resolvedRoute != null) {
                    // If findRoute resolves the target route, that result replaces the route
                    // passed as the second value; otherwise the passed route is used.
                    route = resolvedRoute
                }

                val logger = Logger2.instance
                dramerex.Oooo0o0_2.OooOO0O(
                    "connect reselect after unselect id=",
                    route.OooO0OO,
                    logger,
                    "ChromecastController"
                )

                // Without an active cast session the route is only logged and not selected.
                if (CastSessionManager.session != null) {
                    androidx.mediarouter.media.OooOo0o_2.OooOO0O(route)
                }
            }
            7 -> {
                val target = Oooo0 as PlayerEventDispatcher
                val constant = SizeUtil.VALUE
                val listener = target.listener
                // Follows the same path as branch 1, but through the PlayerEventDispatcher's
                // listener and a different collector field.
                val collector = listener.`this$0`.OooOOo0
                collector.OooO0O0(Oooo0O0 as String)
            }
            8 -> {
                val target = Oooo0 as Function1<Fi, *>
                val fi = Oooo0O0 as Fi
                // Passes the callback and the Fi value to the static Bi.a.
                Bi.a(target, fi)
            }
            9 -> {
                val target = Oooo0 as OooOO0_2
                val url = target.OooOOOo
                val executor = target.OooO00o
                // Wraps the hash value and the target's URL in a RedirectTask and hands it to the
                // target's executor under the label "onRedirectReceived".
                executor.OooO0O0(
                    RedirectTask(executor, Oooo0O0 as HashUtil, url),
                    "onRedirectReceived"
                )
            }
            else -> {
                // Any selector outside 0 to 9 lands here, so an unexpected selector fails with
                // ClassCastException unless Oooo0 happens to be an x.
                val frag = Oooo0 as x
                x.a(frag, Oooo0O0 as WebView)
            }
        }
    }
}
