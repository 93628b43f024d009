/*
 * Runs one of fifteen callbacks chosen by callbackId, with subject and _configPicture cast to the
 * types that callback needs, so a mismatched pair throws ClassCastException. Most cases pass both
 * values to a single static or listener call. The longer ones fill a small native-ad banner, step
 * an auto-scrolling list, or run a callback inside a trace section. Every case returns after its
 * one action, and any id not matched, including negative ones, falls to the last branch.
 */
package com.adjust.sdk

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Trace
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import callbacks.NativeAdContent

import carousel.AutoScrollController

import com.dalvevan.lg.remote.databinding.ViewNativeAdSmallBinding
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A2
import com.inmobi.media.Pm
import com.inmobi.media.k6
import com.inmobi.media.p2
import com.mbridge.msdk.config.component.cal.CalCpt
import com.mbridge.msdk.config.manager.callback.c
import com.vungle.ads.internal.ConfigManager
import com.vungle.ads.internal.downloader.u

import decoding.DecoderStats

import download.DownloadEvent
import download.DownloadEventListener

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch

import org.webrtc.EglRenderer

import tracing.SysTrace

import upload.UploadCallback

import video.VideoEventDispatcher

/** Runs one of several small callbacks, selected by [callbackId]. */
class OooOO0o_2(val callbackId: Int, val subject: Any?, val _configPicture: Any?) :
    Runnable
{
    override fun run()
    {
        when (this.callbackId) {
            0 -> {
                ActivityHandler.OooOo0o(
                    this.subject as ActivityHandler,
                    this._configPicture as AdjustPlayStoreSubscription
                )
                return
            }
            1 -> {
                ActivityHandler.OooO0o(this.subject as ActivityHandler, this._configPicture as OnIsEnabledListener)
                return
            }
            2 -> {
                val nativeAdContent = this.subject as NativeAdContent
                val icon = nativeAdContent.getIcon()
                val banner = this._configPicture as BannerNativeAd
                // The icon card's background is cleared when either an icon or a main image
                // exists; with neither, it keeps its current color.
                if (icon != null || nativeAdContent.getImage() != null) {
                    (banner.binding as ViewNativeAdSmallBinding).cvAdIcon.setCardBackgroundColor(0)
                }
                val imageView = (banner.binding as ViewNativeAdSmallBinding).ivAdIcon
                // With no icon the drawable is set to null, clearing whatever the view showed
                // before.
                imageView.setImageDrawable(nativeAdContent.getIcon()?.drawable as Drawable?)
                (banner.binding as ViewNativeAdSmallBinding).tvAdTitle.text = nativeAdContent.getHeadline()
                (banner.binding as ViewNativeAdSmallBinding).cvAdTitle.setCardBackgroundColor(0)
                (banner.binding as ViewNativeAdSmallBinding).cvInstall.visibility = View.GONE
                (banner.binding as ViewNativeAdSmallBinding).btnInstall.visibility = View.VISIBLE
                // The icon, headline and call-to-action views are registered on the ad view before
                // the content is handed to it.
                val nativeAdView = (banner.binding as ViewNativeAdSmallBinding).nativeAdView
                nativeAdView.setIconView((banner.binding as ViewNativeAdSmallBinding).ivAdIcon)
                nativeAdView.setHeadlineView((banner.binding as ViewNativeAdSmallBinding).tvAdTitle)
                nativeAdView.setCallToActionView((banner.binding as ViewNativeAdSmallBinding).btnInstall)
                nativeAdView.OooO00o(nativeAdContent, null)
                (banner.binding as ViewNativeAdSmallBinding).loadNativeAd.hideLoading()
                return
            }
            3 -> {
                val controller = this.subject as AutoScrollController
                val layoutManager = this._configPicture as LinearLayoutManager
                // Advances one item or wraps to the start. With 5 items and item 4 the last fully
                // visible, 4 + 1 == 5, so it scrolls to 0; with items 1 to 3 fully visible, it
                // scrolls to 2. When no item is fully visible, both finders return -1, so a
                // non-empty list scrolls to position 0.
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == controller.adapter.itemCount) {
                    layoutManager.scrollToPosition(0)
                } else {
                    layoutManager.scrollToPosition(layoutManager.findFirstCompletelyVisibleItemPosition() + 1)
                }
                return
            }
            4 -> {
                val dispatcher = this.subject as VideoEventDispatcher
                val counters = this._configPicture as DecoderStats
                // Taking the lock makes the counters' latest values visible before they are passed on.
                synchronized(counters) {}
                dispatcher.listener.`this$0`.OooOOo0.OooOOO(counters)
                return
            }
            5 -> {
                val downloadEventListener = this.subject as DownloadEventListener
                downloadEventListener.onEvent(this._configPicture as DownloadEvent)
                return
            }
            6 -> {
                A2.b(this.subject as A2, this._configPicture as AdMetaInfo)
                return
            }
            7 -> {
                Pm.a(this.subject as Pm, this._configPicture as String)
                return
            }
            8 -> {
                val context = this._configPicture as Context
                k6.a(this.subject as LinkedHashMap<*, *>, context)
                return
            }
            9 -> {
                p2.a(this.subject as p2, this._configPicture as InMobiAudio)
                return
            }
            10 -> {
                val callback = this._configPicture as UploadCallback
                // The section is opened before the callback runs; its name includes subject, which
                // must be a String or the cast throws before any section is opened.
                SysTrace.beginSection(
                    "JavaUploadDataSinkBase#executeOnExecutor " + (this.subject as String) + " running callback"
                )
                // If the callback throws, the section is still ended; an error from ending it is
                // attached as suppressed to the callback's throwable, which is then rethrown
                // unchanged.
                try {
                    callback.run()
                } catch (th: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                Trace.endSection()
                return
            }
            11 -> {
                val runnable = this._configPicture as Runnable
                SysTrace.beginSection(
                    "Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnUserExecutor " +
                        (this.subject as String) + " running callback"
                )
                // Same pattern as case 10: the section opened above is ended whether
                // runnable.run() returns or throws, and the original throwable is rethrown.
                try {
                    runnable.run()
                } catch (th4: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (th5: Throwable) {
                        th4.addSuppressed(th5)
                    }
                    throw th4
                }
                Trace.endSection()
                return
            }
            12 -> {
                // Subject is cast to MutableMap here, while case 8 expects a LinkedHashMap as
                // subject.
                val linkedHashMap = this.subject as MutableMap<*, *>
                ConfigManager.a(linkedHashMap, this._configPicture as u)
                return
            }
            13 -> {
                val hashMapVar = this._configPicture as HashMap<*, *>
                CalCpt.OooO00o(this.subject as c, hashMapVar)
                return
            }
            else -> {
                // Reached by every callbackId not listed above, so values outside 0 to 13 land
                // here.
                EglRenderer.OooO0OO(this.subject as EglRenderer, this._configPicture as CountDownLatch)
                return
            }
        }
    }
}
