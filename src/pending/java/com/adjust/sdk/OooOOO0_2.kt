/*
 * Runs one of thirteen callbacks chosen by kind, casting callbackId and _configPicture to the
 * types each needs, so a mismatched pair throws ClassCastException. Most branches forward a value
 * to a dispatcher's listener or a static call. The longer ones swap a provider's surface, refresh
 * a cast screen, hand a grid item's view to its activity, or request a receiver install that
 * blocks for up to 8000 ms. Any kind not matched, including negative values, schedules a URL
 * filter task.
 */
package com.adjust.sdk

import android.graphics.SurfaceTexture
import android.view.Surface
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView

import audio.AudioEventDispatcher

import com.amazon.whisperplay.install.RemoteInstallService
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.webmirror.FutureCallbackAdapter
import com.hivemq.client.internal.util.AsyncRuntimeException
import com.hivemq.client.mqtt.exceptions.MqttSessionExpiredException
import com.inmobi.media.Pm

import app.core2.EventHandler

import decoding.DecoderStats

import app.firetv.DeviceState
import app.firetv.ReceiverInstallHelper

import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import logging.Logger2

import mqtt.SessionHandler

import offline.MediaDownloadService

import sink.SinkEventDispatcher

import surface.SurfaceProvider

import tasks.TaskRunnable

import track.TrackSettings

import urlfilter.UrlFilter
import urlfilter.UrlFilterTask

import video.VideoEventDispatcher

/** Runs one of several small callbacks, selected by [kind]. */
class OooOOO0_2(
    val kind: Int,
    val callbackId: Any?,
    val _configPicture: Any?,
) : Runnable
{
    override fun run()
    {
        when (this.kind) {
            0 -> {
                ActivityHandler.OooO0O0(this.callbackId as ActivityHandler, this._configPicture as OnIsEnabledListener)
                return
            }
            1 -> {
                val dispatcher = this.callbackId as androidx.media3.exoplayer.audio.OooO00o_2
                dispatcher.OooO0O0.`this$0`.OooOOo.OooOo00(this._configPicture as TrackSettings)
                return
            }
            2 -> {
                val dispatcher = this.callbackId as SinkEventDispatcher
                dispatcher.listener.`this$0`.OooOOo.OooOoO0(this._configPicture as TrackSettings)
                return
            }
            3 -> {
                val provider = this.callbackId as SurfaceProvider
                // The previous texture and surface are captured before the fields are overwritten,
                // so they can still be released afterwards; on the first call both are null and
                // nothing is released.
                val swap = provider.surfaceTexture
                val swap2 = provider.surface
                val surfaceTexture = this._configPicture as SurfaceTexture
                // A new Surface is created over the incoming texture each time this runs.
                val surface = Surface(surfaceTexture)
                provider.surfaceTexture = surfaceTexture
                provider.surface = surface
                // Listeners receive the new surface before the old pair is released, so the
                // surface they are handed is never one this step releases.
                for (listener in provider.listeners) {
                    listener.onSurfaceChanged(surface)
                }
                if (swap != null) {
                    swap.release()
                }
                if (swap2 != null) {
                    swap2.release()
                }
                return
            }
            4 -> {
                val castFragment = this.callbackId as CastFragment
                // When the fragment is not attached, neither the play-state update nor the post
                // happens.
                if (castFragment.isAdded()) {
                    castFragment.updateMiniPlayState()
                    // The follow-up task is posted to the ComposeView's message queue, so it runs
                    // later rather than inside this call.
                    val task = TaskRunnable(10, castFragment)
                    (this._configPicture as ComposeView).post(task)
                }
                return
            }
            5 -> {
                val gridItemFragment = this.callbackId as GridItemFragment
                val activity = gridItemFragment.getActivity()
                val mediaBrowseActivity: MediaBrowseActivity?
                if (activity is MediaBrowseActivity) {
                    mediaBrowseActivity = activity
                } else {
                    mediaBrowseActivity = null
                }
                // Nothing happens when the fragment has no activity or its activity is not a
                // MediaBrowseActivity.
                if (mediaBrowseActivity != null) {
                    mediaBrowseActivity.onItemViewReady(
                        gridItemFragment,
                        this._configPicture as FrameLayout
                    )
                }
                return
            }
            6 -> {
                val installService: RemoteInstallService? = ReceiverInstallHelper.resolveService(
                    this.callbackId as DeviceState
                )
                val callback = this._configPicture as EventHandler
                // The callback is invoked exactly once on every path: false when no service or no
                // future is available, otherwise the awaited result.
                if (installService == null) {
                    callback.invoke(false)
                } else {
                    val installByASIN = installService.installByASIN("B0CP9H5Z4S")
                    if (installByASIN == null) {
                        callback.invoke(false)
                    } else {
                        // The latch and flag go to the adapter, and the wait below depends on it.
                        // Whichever thread runs this branch is held until the latch reaches zero
                        // or 8000 ms pass.
                        val countDownLatch = CountDownLatch(1)
                        val installed = Ref.BooleanRef()
                        installByASIN.getAsync(
                            FutureCallbackAdapter(
                                installed,
                                countDownLatch
                            )
                        )
                        if (!countDownLatch.await(
                                8000L,
                                TimeUnit.MILLISECONDS
                            )
                        ) {
                            Logger2.error(
                                "FireReceiverInstallHelper",
                                "requestInstall timeout",
                                null
                            )
                            // On timeout the result is forced to false, whatever the flag held at
                            // that moment.
                            installed.element = false
                        }
                        callback.invoke(installed.element)
                    }
                }
                return
            }
            7 -> {
                val dispatcher = this.callbackId as VideoEventDispatcher
                val exception = this._configPicture as Exception
                dispatcher.listener.`this$0`.OooOOo0.OooO0OO(exception)
                return
            }
            8 -> {
                val helper = this.callbackId as MediaDownloadService.ServiceHelper
                // The current download list is read from the helper's manager at run time and
                // passed to the service.
                val list = helper.manager.currentDownloads
                (this._configPicture as MediaDownloadService).notifyDownloads(list)
                return
            }
            9 -> {
                val dispatcher = this.callbackId as AudioEventDispatcher
                val counters = this._configPicture as DecoderStats
                // Taking the lock makes the counters' latest values visible before they are passed on.
                synchronized(counters) {}
                // The counters are forwarded first, and Oooo0OO is cleared only after that call
                // returns.
                val player = dispatcher.listener.`this$0`
                player.OooOOo0.OooO0o(counters)
                player.Oooo0OO = null
                return
            }
            10 -> {
                val sessionHandler = this.callbackId as SessionHandler
                // The closed connection's exception becomes the cause of the new session-expired
                // exception passed to onError.
                sessionHandler.onError(
                    MqttSessionExpiredException(
                        "Session expired as connection was closed.",
                        this._configPicture as AsyncRuntimeException
                    )
                )
                return
            }
            11 -> {
                Pm.a(this.callbackId as Pm, this._configPicture as HashMap<*, *>)
                return
            }
            else -> {
                val url = this.callbackId as String
                val filter = this._configPicture as UrlFilter
                // The task gets the filter's settings, the URL and a listener built from the
                // filter, and it runs on the filter's executor, so run() returns without waiting
                // for it.
                val task = UrlFilterTask(
                    filter.settings,
                    url,
                    com.google.android.gms.internal.cast.VideoFoundListener(filter)
                )
                filter.executor.execute(task)
                return
            }
        }
    }
}
