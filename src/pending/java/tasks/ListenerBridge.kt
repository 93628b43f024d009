/*
 * Bridges one stored target to many callback interfaces: completion and success hooks, activity
 * results, list item clicks, work scheduling and listener events. Every method casts target to the
 * single type it needs and delegates to it, so an instance only works through the interface that
 * matches the target it was built with. Only onItemClick reads kind, which chooses between the
 * video mini-player list and the device list. The device branch drives connecting and
 * disconnecting through shared connection, analytics and session state.
 */
package tasks

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import adapter.BaseQuickAdapter
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.receiver.fire.ResultHandler
import com.chartboost.sdk.impl.ki
import com.chartboost.sdk.impl.m7
import com.chartboost.sdk.impl.q7
import com.chartboost.sdk.impl.s1
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import concurrent.CallbackToFutureAdapter
import connection.DeviceConnector
import coroutines.Deferred
import device.DeviceConnection
import app.device.DeviceItem
import devices.DeviceListFragment
import devicestate.ConnectionStore
import exoutil.ListenerSet
import futures.CompletionForwarder
import listener.OnItemClickListener
import logging.Logger2
import manager.DeviceManager
import offline.ProgressiveDownloader
import playback.PlaybackInfo
import player.CastPlayer
import remote.common.media.local.video.VideoItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import result.ResultCallback
import scheduling.WorkInitializer
import session.SessionFlags
import synchronization.SynchronizationGuard
import text.CueGroup
import tracking.ConnectionAnalytics
import java.util.ArrayList

class ListenerBridge(val kind: Int, val target: Any?) : CallbackToFutureAdapter.Resolver<Any?>, OnSuccessListener<Any?>,
        ResultCallback<ActivityResult>, OnItemClickListener, q7, SynchronizationGuard.CriticalSection<Any?>,
        ListenerSet.Event<Any>, SuccessContinuation<Any?, Any?> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val deferred = target as Deferred<*>
        // The forwarder is registered on the deferred so that its completion reaches completer;
        // the method itself returns a fixed string, not a result.
        deferred.invokeOnCompletion(CompletionForwarder(completer, deferred))
        return "Deferred.asListenableFuture"
    }

    override fun then(result: Any?): Task<Any?> {
        // The incoming result is only cast. The returned task is already completed with target, so
        // continuations get target whatever result arrived.
        val container = result as com.google.firebase.remoteconfig.internal.OooO0O0_2?
        return Tasks.forResult(target as com.google.firebase.remoteconfig.internal.OooO0OO_2.OooO00o_2)
    }

    /**
     * Records download progress on the downloader's progress listener and does nothing when no
     * listener is set.
     */
    fun updateProgress(totalBytes: Long, readBytes: Long) {
        val task = (target as ProgressiveDownloader).progressListener
        if (task != null) {
            // The percentage is -1 when the total is unknown (-1) or zero. For total 200 and read
            // 50 it is 100 * 50 / 200 = 25.0.
            val percentage = if (totalBytes != -1L && totalBytes != 0L) 100.0f * readBytes / totalBytes else -1.0f
            task.downloadProgress.bytesDownloaded = readBytes
            task.downloadProgress.percentDownloaded = percentage
            // A message is posted only when the total changes, so repeated calls with the same
            // length post nothing new.
            if (totalBytes != task.contentLength) {
                task.contentLength = totalBytes
                val handler = task.internalHandler
                // A Long does not fit in one message argument, so it is split into its high and
                // low 32 bits: 5,000,000,000 becomes arg1 1 and arg2 705,032,704.
                handler?.obtainMessage(0x0a, (totalBytes shr 32).toInt(), totalBytes.toInt(), task)?.sendToTarget()
            }
        }
    }

    override fun onResult(result: ActivityResult) {
        (target as CastFragment).handleActivityResult()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            4 -> {
                val fragment = this.target as VideoMiniPlayFragment
                // Position indexes the adapter data directly, so it must be within the list's
                // range.
                val item: VideoItem = (fragment.adapterLazy.value as VideoMiniPlayFragment.VideoAdapter).data[position]
                // A tap on the item that the cast player is already playing is ignored; if the
                // same item is in any other state, it is played again.
                if (CastPlayer.getInstance().getCurrentItem() == item) {
                    val playbackInfo = CastPlayer.getInstance().getPlaybackInfo()
                    if (playbackInfo?.state == PlaybackInfo.State.PLAYING) {
                        return
                    }
                }
                // Playback starts before the selection event is sent to the analytics, test and
                // local loggers.
                fragment.playVideo(item, true)
                AnalyticsManager.logEvent("casting_video_player_list_slide", null)
                TestEventLogger.log(null, "casting_video_player_list_slide")
                Logger2.log("statstics",
                        "casting_video_player_list_slide:" + null)
            }
            else -> {
                val fragment = this.target as DeviceListFragment
                val sourceItem = (fragment.adapterLazy.value as DeviceListFragment.DeviceAdapter).data[position].device
                val connectedDevice = ConnectionStore.getConnectedDevice()
                val deviceState = ConnectionStore.StateHolder.connectionState.value as DeviceConnection.State
                // The branches are checked in order. A pairing device goes to the pairing handler.
                // A device that should be dropped is disconnected, but only while the stored state
                // is not CONNECTED. A disconnected device is connected. Any other state makes the
                // tap do nothing.
                if (sourceItem.connectionState == DeviceConnection.State.PAIRING) {
                    fragment.handlePairing(sourceItem)
                } else if (DeviceConnector.shouldDisconnect(sourceItem,
                                    fragment.pendingConnection, connectedDevice, deviceState) && deviceState != DeviceConnection.State.CONNECTED) {
                    fragment.pendingConnection = null
                    fragment.getViewModel()
                    DeviceManager.disconnect(sourceItem)
                    fragment.refreshList()
                } else if (sourceItem.connectionState == DeviceConnection.State.DISCONNECTED) {
                    val isPairedDevice = DeviceConnector.isPaired(sourceItem, ConnectionStore.getPairedDevices())
                    val deviceUUID = sourceItem.uuid
                    // Connect analytics are logged only for devices that are not already paired.
                    if (!isPairedDevice) {
                        // These shared analytics fields are set before the bundle helpers below
                        // run. The suffix stays null for the generic event and is set to the
                        // device UUID only before the platform-specific bundle is built.
                        ConnectionAnalytics.item = sourceItem
                        ConnectionAnalytics.additionalSuffix = null
                        val bundle = bundleOf(

                                "device_source" to ConnectionAnalytics.getDeviceSource(sourceItem)

                        )
                        val analyticsInstance = AnalyticsManager
                        analyticsInstance.logEvent("user_connect_devices", bundle)
                        TestEventLogger.log(bundle, "user_connect_devices")
                        Logger2.log("statstics", "user_connect_devices:$bundle")
                        // The platform-specific event is logged only for a tracked platform and
                        // only when an event name exists for the device.
                        if (ConnectionAnalytics.isTrackedPlatform(sourceItem.universalDevice.platform)) {
                            val eventName = ConnectionAnalytics.getConnectEventName(sourceItem)
                            if (eventName != null) {
                                ConnectionAnalytics.additionalSuffix = deviceUUID
                                val lastBundle = ConnectionAnalytics.buildBundle(sourceItem, null)
                                analyticsInstance.logEvent(eventName, lastBundle)
                                TestEventLogger.log(lastBundle, eventName)
                                Logger2.log("statstics", "$eventName:$lastBundle")
                            }
                        }
                    }
                    // The new pending connection is stored and the list refreshed before any
                    // disconnection starts.
                    fragment.pendingConnection = DeviceConnector.createConnection(sourceItem)
                    fragment.refreshList()
                    fragment.getViewModel()
                    // Every device that is connected, connecting or pairing is disconnected before
                    // connect is called for the chosen device.
                    for (device in DeviceManager.getDevicesInStates(DeviceConnection.State.CONNECTED,
                            DeviceConnection.State.CONNECTING, DeviceConnection.State.PAIRING) as ArrayList<DeviceItem>) {
                        DeviceManager.disconnect(device)
                    }
                    // The session flags and the reported marker are cleared right before
                    // connecting, so this connect starts with auto-connect and reconnecting off.
                    SessionFlags.autoConnect = false
                    SessionFlags.reconnecting = false
                    ConnectionAnalytics.reported = false
                    DeviceManager.connect(sourceItem)
                    Logger2.log("connected device_uuid", deviceUUID)
                }
            }
        }
    }

    override fun a(): m7 {
        return s1.a(target as ki)
    }

    override fun execute(): Any? {
        val initializer = target as WorkInitializer
        // Every active context loaded from the event store is scheduled again, with 1 as the
        // second argument.
        for (context in initializer.eventStore.loadActiveContexts()) {
            initializer.workScheduler.schedule(context, 1)
        }
        // The critical section returns null as its result.
        return null
    }

    /**
     * Passes the stored cue group to each listener this event is dispatched to.
     */
    override fun invoke(listener: Any) {
        (listener as com.google.android.exoplayer2.OooOo0_2.OooO0OO_2).onCues(target as CueGroup)
    }

    /**
     * Hands the success result unchanged to the stored handler.
     */
    override fun onSuccess(result: Any?) {
        (target as ResultHandler).invoke(result)
    }
}
