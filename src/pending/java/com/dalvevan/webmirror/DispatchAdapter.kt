/*
 * Implements ten unrelated callback interfaces in one object holding an integer kind and an
 * untyped target. Each call casts target, and sometimes its argument, to the type that callback
 * needs. kind chooses a branch only in accept, then and invoke, where one method serves several
 * roles, so the constructor fixes which branch runs. A target of the wrong type throws
 * ClassCastException. The task continuation either finishes a queued crash report or applies
 * activated remote config, and returns a Boolean in both cases.
 */
package com.dalvevan.webmirror

import ads.AdLoadTarget
import android.util.Log
import android.view.View
import androidx.fragment.app.OooOOo0_2
import androidx.core.util.Consumer
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.chartboost.sdk.impl.u2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.vungle.ads.internal.ui.l
import com.vungle.ads.internal.ui.view.b
import com.vungle.ads.internal.ui.view.m
import config.ConfigClient
import crash.QueuedReport
import events.ListenerRegistry
import insets.InsetsListener
import insets.WindowInsetsWrapper
import load.LoadData
import load.LoadEvent
import logging.CrashLogger
import notify.ExtraEventListener
import playback.DispatchRunnable
import playback.PlaybackState
import playerapi.PlayerApi
import seek.SearchSeeker
import seek.StreamInfo
import source.SourceEventListener
import text.CueList
import util.ListenerGroup
import util.MathHelper
import org.json.JSONException
import org.webrtc.DataChannel
import org.webrtc.NativeLifecycleLock
import org.webrtc.PeerConnection
import java.io.IOException

/**
 * 按 kind 分发的多种回调实现
 */
class DispatchAdapter(val kind: Int, val target: Any?)
    : Consumer,
    ListenerRegistry.Dispatch,
    OnSuccessListener<Any?>,
    ListenerGroup.Dispatch,
    SearchSeeker.TimeConverter,
    Continuation<Any?, Any?>,
    b,
    InsetsListener,
    NativeLifecycleLock.NativeRunnable,
    NativeLifecycleLock.NativeCallable {

    // onLoadError
    constructor(target: SourceEventListener.Dispatcher, event: LoadEvent, data: LoadData, exception: IOException, wasCanceled: Boolean) : this(1, data)

    /**
     * Stores value with kind 7, which invoke() treats as a no-op and accept() routes to its
     * CastFragment branch.
     */
    constructor(target: ExtraEventListener.Dispatcher, value: Any?, l: Long) : this(7, value)

    /**
     * Scales timestamp by sampleRate / 1,000,000 and clamps it to the range 0 through totalSamples
     * − 1. For example, 2,500,000 at rate 44,100 gives 110,250, which becomes 99,999 if
     * totalSamples is 100,000. A negative timestamp gives 0.
     */
    override fun clampTimestamp(timestamp: Long): Long {
        val mosaicSurface = target as StreamInfo
        return MathHelper.clamp(timestamp * mosaicSurface.sampleRate / 1000000L, 0L, mosaicSurface.totalSamples - 1L)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        return l.a(target as l, view, insets)
    }

    override fun accept(input: Any?) {

        // Kind 0 reads input as the permission grant and passes it with the fragment target to
        // startScreenPullerIfAllowed. Every other kind ignores input and refreshes the
        // CastFragment's mini-play state.
        when (kind) {
            0 -> {
                val grant = input as Boolean

                WebMirrorManager.startScreenPullerIfAllowed(target as OooOOo0_2, grant)
            }

            else -> {
                (target as CastFragment).updateMiniPlayState()
            }
        }
    }

    /**
     * Both branches return true exactly when task.OooOOO() is true. Kind 9 handles a queued crash
     * report, and any other kind applies activated config on a ConfigClient target.
     */
    override fun then(task: Task<Any?>): Any? {
        var respected: Boolean
        when(kind) {
            9 -> {
                if (task.OooOOO()) {
                    val successReport = task.OooOO0() as QueuedReport
                    val logger = CrashLogger.DEFAULT
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + successReport.reportId())
                    val file = successReport.reportFile()
                    // The report file is deleted only after a successful enqueue. A failed delete
                    // is logged as a warning and still yields true.
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.path, null)
                    }
                    respected = true
                } else {
                    // The failure path logs task.OooO() as the throwable, leaves the report file
                    // in place and yields false.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.OooO())
                    respected = false
                }
            }
            else -> {
                val abtBridge = target as ConfigClient
                if (task.OooOOO()) {
                    val activatedProtoConfigs = abtBridge.fetchedCache
                    // Clears the fetched cache, first in memory under its own lock and then its
                    // file under the storage lock. Both steps run before the result is read, so
                    // they happen even when the result is null.
                    synchronized(activatedProtoConfigs) { activatedProtoConfigs.cachedTask = Tasks.OooO0Oo(null) }
                    val writeToDiskTask = activatedProtoConfigs.storage
                    synchronized(writeToDiskTask) { writeToDiskTask.context.deleteFile(writeToDiskTask.fileName) }
                    val fetchedConfigs = task.OooOO0() as com.google.firebase.remoteconfig.internal.OooO0O0_2?
                    if (fetchedConfigs == null) {
                        // A null result is only logged. Experiments and rollouts are skipped, and
                        // true is still returned.
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    } else {
                        val abtExperimentsFromJson = fetchedConfigs.OooO0Oo
                        val abtClient = abtBridge.abtClient
                        // The experiment update is skipped when there is no abtClient. JSON or ABT
                        // errors are logged and do not stop the rollouts publishing below.
                        if (abtClient != null) {
                            try {
                                val abtExperiments = ConfigClient.parseExperiments(abtExperimentsFromJson)
                                abtClient.replaceAllExperiments(abtExperiments)
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                        val publisher = abtBridge.rolloutsPublisher
                        try {
                            val rolloutsState = publisher.stateFactory.create(fetchedConfigs)
                            val iterator =  publisher.subscribers.iterator()
                            while (iterator.hasNext()) {
                                // Each subscriber gets its own DispatchRunnable of kind 5 on the
                                // publisher's executor, all sharing one rolloutsState. If create
                                // throws, no subscriber is notified.
                                publisher.executor.execute(DispatchRunnable(5, iterator.next(), rolloutsState))
                            }
                        } catch (e: FirebaseRemoteConfigException) {
                            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e)
                        }
                    }
                    respected = true
                } else {
                    // A failed task yields false and leaves both caches untouched.
                    respected = false
                }
            }
        }
        return respected
    }

    override fun a(dx: Float, dy: Float) {
        m.a(target as m, dx, dy)
    }

    override fun call(): Any? {
        val peerConnection = target as PeerConnection
        return PeerConnection.OooOO0(peerConnection)
    }

    override fun onSuccess(result: Any?) {
        u2.a(target as AdLoadTarget, result)
    }

    override fun run() {
        val dataChannel = target as DataChannel
        DataChannel.OooO0oo(dataChannel)
    }

    /**
     * Kinds 1, 2, 3 and 6 notify p1 with data read from target; any other kind does nothing. Kind
     * 1 comes from the load-error constructor, so onLoadError receives only the LoadData.
     */
    override fun invoke(p1: Any?) {
        val any = target
        when (kind) {
            // onLoadError
            1 -> {
                (p1 as SourceEventListener).onLoadError(any as LoadData)
            }
            // onPlayWhenReadyChanged
            2 -> {
                (p1 as PlayerApi.Listener).onPlayWhenReadyChanged(
                    (any as PlaybackState).playWhenReady,
                    any.playWhenReadyReason
                )
            }
            // onCues
            3 -> {
                (p1 as PlayerApi.Listener).onCues(any as CueList)
            }
            // onMediaMetadataChanged
            6 -> {
                (p1 as com.google.android.exoplayer2.OooOo0_2.OooO0OO_2).onMediaMetadataChanged((any as com.google.android.exoplayer2.OooOO0_2.OooO0O0_2).`this$0`.Oooo0O0)
            }
            // 其余类型无操作
            else -> {
            }
        }
    }


}
