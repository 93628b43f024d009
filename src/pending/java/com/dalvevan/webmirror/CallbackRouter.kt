/*
 * Implements five unrelated callback interfaces in one object that holds an integer kind and an
 * untyped target. Each callback method casts target to the single type it serves, so an instance
 * works only through the callback that matches its target, and a mismatch throws
 * ClassCastException. Only invoke() reads kind.
 */
package com.dalvevan.webmirror

import activation.ActivateContinuation
import android.view.View
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import config.ConfigClient
import events.ListenerRegistry
import insets.InsetsListener
import insets.WindowInsetsWrapper
import legacyplayer.LegacyPlaybackState
import playback.MediaInfo
import playback.PlaybackState
import playerapi.PlayerApi
import source.SourceEventListener
import util.ListenerGroup
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport

/**
 * 按 kind 分发的回调实现
 */
class CallbackRouter(val kind: Int, val target: Any?)
    : RTCStatsCollectorCallback,
    ListenerRegistry.Dispatch,
    InsetsListener,
    ListenerGroup.Dispatch,
    SuccessContinuation<Any?, Any?>,
    org.chromium.net.impl.OooOO0O_2.OooO00o_2 {

    /**
     * Stores info with kind 1, so invoke() later calls onDataChanged on the given listener with
     * this MediaInfo.
     */
    constructor(dispatcher: SourceEventListener.Dispatcher, info: MediaInfo) : this(1, info)

    override fun onStatsDelivered(rTCStatsReport: RTCStatsReport?) {
        `WebRtcEngine$statsMonitor$1`.onStatsReport(target as `WebRtcEngine$statsMonitor$1`, rTCStatsReport)
    }

    /**
     * Starts loads of the ConfigClient's fetched and activated caches, passes both tasks to
     * Tasks.OooO0o, then chains an ActivateContinuation holding both on the client's executor
     * through OooO0oo.
     */
    override fun then(p1: Any?): Task<Any?> {
        val baseContinuation = target as ConfigClient
        val activatedProtoConfigs =
            baseContinuation.fetchedCache.load()
        val activatedConfigsTask =
            baseContinuation.activatedCache.load()
        return Tasks.OooO0o(arrayOf(activatedProtoConfigs, activatedConfigsTask))
            .OooO0oo(baseContinuation.executor, ActivateContinuation(baseContinuation, activatedProtoConfigs, activatedConfigsTask))
    }

    override fun invoke(p1: Any?) {
        val playerInstance = target
        // Kinds 1 and 2 notify a source listener or a player listener; every other kind, including
        // 0, casts p1 to the legacy listener type and reports the legacy state's playbackError.
        when (kind) {
            1 -> {
                (p1 as SourceEventListener).onDataChanged(playerInstance as MediaInfo)
            }
            2 -> {
                val eventListener = p1 as PlayerApi.Listener
                val exoPlayer = playerInstance as PlaybackState
                eventListener.onPlayerError(exoPlayer.playbackError)
            }
            else -> {
                (p1 as com.google.android.exoplayer2.OooOo0_2.OooO0OO_2).onPlayerError((playerInstance as LegacyPlaybackState).playbackError)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, rootViewInsets: WindowInsetsWrapper): WindowInsetsWrapper {
        val miniPlayView = target as MiniPlayView
        val coordinates = rootViewInsets.impl.getInsets(7)
        miniPlayView.updateInsets(coordinates)
        return rootViewInsets
    }

    override fun run() {
        val challengeResponse = target as org.chromium.net.impl.OooOO0_2.OooO0O0_2
        val urlChallengeRequester = challengeResponse.`this$0`
        // compareAndSet makes the notification happen at most once: only the caller that finds
        // state 1 moves it to 4 and calls onResponseStarted, and any other state does nothing.
        if (urlChallengeRequester.OooO0o.compareAndSet(1, 4)) {
            val urlResponseInfo = urlChallengeRequester.OooOOOO
            val urlRequestCallback = challengeResponse.OooO00o
            urlRequestCallback.onResponseStarted(urlChallengeRequester, urlResponseInfo)
        }
    }

}
