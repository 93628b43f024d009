/*
 * TaskRunnable packs several unrelated deferred actions into one Runnable, chosen by `kind` when
 * `run` is called. Each branch reads `target` and `arg` as different types, so the creator must
 * pair each kind with matching objects, or `run` throws ClassCastException. The actions include
 * running a task with a completion callback, pushing a value to an observer, filling an exit
 * native-ad layout, finishing a scheduled job and running a callback inside a trace section.
 */
package app.ads.ui

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Trace
import android.view.View

import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.ui.PlayerView

import app.video.events.EventDispatcher
import callbacks.NativeAdContent

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustAdRevenue
import com.dalvevan.lg.remote.databinding.ViewExitNativeAdBinding
import com.dalvevan.lg.remote.presentation.common.view.ExitNativeAdView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import core.ValueSource
import extensions.ViewExtensions
import observers.ValueObserver
import stats.PlaybackCounters
import tracing.TraceSections

/**
 * Any `kind` outside 0 through 8 falls through to the tracing branch at the end of `run`.
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val runnable = arg as Runnable
                val util = target as TaskQueue.Worker
                // The `finally` ensures the worker hears about completion even when the task
                // throws, and the exception still propagates to the caller of `run`.
                try {
                    runnable.run()
                } finally {
                    util.onTaskFinished()
                }
            }

            1 -> {
                val handler = target as ActivityHandler
                val adRevenue = arg as AdjustAdRevenue
                ActivityHandler.OooOOo(handler, adRevenue)
            }

            2 -> {
                val handler = target as ActivityHandler
                val packageName = arg as String
                ActivityHandler.OooO0oo(packageName, handler)
            }

            3 -> {
                // The value is read from the source when the task runs, not when it was created,
                // and handed straight to the observer.
                val listeners = (target as ValueSource).currentValue()
                (arg as ValueObserver).onValue(listeners)
            }

            4 -> {
                val stateListener = target as androidx.media3.exoplayer.audio.OooO00o_2
                val stateListeners = stateListener.OooO0O0
                val oneShotListener = arg as AudioSink.OooO00o_2
                stateListeners.`this$0`.OooOOo.OooOOOO(oneShotListener)
            }

            5 -> {
                val dispatcher = target as EventDispatcher
                val listener = arg as PlaybackCounters

                // The empty synchronized block waits until no other thread holds the listener's
                // monitor before the listener is passed on.
                synchronized(listener) {}

                val stateListeners = dispatcher.listener
                stateListeners.`this$0`.OooOOo.OooO0o(listener)
            }

            6 -> {
                val playerView = target as PlayerView
                val bitmap = arg as Bitmap
                PlayerView.OooO00o(playerView, bitmap)
            }

            7 -> {
                val view = target as ExitNativeAdView
                val binding = view.binding as ViewExitNativeAdBinding
                // The loading placeholder is stopped and hidden before either ad layout is shown.
                binding.nativeAdLoadWrapper.OooO0OO()
                val nativeAdLoad = binding.nativeAdLoad
                ViewExtensions.setShown(nativeAdLoad, false, null, 6)
                val nativeAdContent = arg as NativeAdContent
                // Portrait media goes into the vertical layout, anything else into the horizontal one
                if (nativeAdContent.mediaContent.aspectRatio < 1.0) {
                    val nativeAdHorizontal = binding.nativeAdHorizontal
                    nativeAdHorizontal.visibility = View.GONE
                    val nativeAdVertical = binding.nativeAdVertical
                    ViewExtensions.setShown(nativeAdVertical, true, null, 6)
                    val icon = nativeAdContent.icon
                    // A missing icon passes a null drawable, which clears the image view.
                    binding.ivNativeAdVerticalIcon.setImageDrawable(icon?.image as Drawable?)
                    binding.tvNativeAdVerticalTitle.setText(nativeAdContent.headline)
                    binding.tvNativeAdVerticalContent.setText(nativeAdContent.body)
                    val nativeAd = binding.nativeAd
                    // The icon, body, headline and call-to-action views are registered on the ad
                    // view before the content and media view are handed over, in both branches.
                    nativeAd.setIconView(binding.ivNativeAdVerticalIcon)
                    nativeAd.setBodyView(binding.tvNativeAdVerticalContent)
                    nativeAd.setHeadlineView(binding.tvNativeAdVerticalTitle)
                    nativeAd.setCallToActionView(binding.btnNativeAdVerticalInstall)
                    nativeAd.OooO00o(nativeAdContent, binding.nativeAdVerticalMedia)
                } else {
                    val nativeAdVertical = binding.nativeAdVertical
                    nativeAdVertical.visibility = View.GONE
                    val nativeAdHorizontal = binding.nativeAdHorizontal
                    ViewExtensions.setShown(nativeAdHorizontal, true, null, 6)
                    val icon = nativeAdContent.icon
                    binding.ivNativeAdHorizontalIcon.setImageDrawable(icon?.image as Drawable?)
                    binding.tvNativeAdHorizontalTitle.setText(nativeAdContent.headline)
                    binding.tvNativeAdHorizontalContent.setText(nativeAdContent.body)
                    val nativeAd = binding.nativeAd
                    nativeAd.setIconView(binding.ivNativeAdHorizontalIcon)
                    nativeAd.setBodyView(binding.tvNativeAdHorizontalContent)
                    nativeAd.setHeadlineView(binding.tvNativeAdHorizontalTitle)
                    nativeAd.setCallToActionView(binding.btnNativeAdHorizontalInstall)
                    nativeAd.OooO00o(nativeAdContent, binding.nativeAdHorizontalMedia)
                }
            }

            8 -> {
                (target as JobInfoSchedulerService).jobFinished(arg as JobParameters, false)
            }

            else -> {
                val runnable = arg as Runnable
                val method = target as String
                // Here `target` is only the method name placed into the trace section label.
                TraceSections.begin("Cronet JavaUrlRequest#executeOnExecutor " + method + " running callback")
                // The section is closed on both paths; a failure while closing is attached to the original error
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                // The success path closes the section here; the failure path closed it in the
                // catch and rethrew the original error.
                Trace.endSection()
            }
        }
    }
}
