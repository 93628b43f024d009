/*
 * Runs one background action, chosen by actionId, against an untyped target, casting target to the
 * type that branch expects. Ids 0 to 15 each have a branch. Any other id, negative ones included,
 * treats target as a SurfaceTextureHelper. Several branches change shared singletons:
 * InputFacade's pending listener and its timeout, the AppsCache lists, and
 * UniversalDeviceManager's listeners. Some branches use shared state and post follow-up work, so
 * the same instance can do different things each time it runs.
 */
package app.crypto.bridge

import app.control.BrandDevice
import callback.ReceiverCallback
import app.channel.apps.ChannelItem
import com.dalvevan.lg.remote.feature.channel.apps.AppCache
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.feature.channel.apps.AppsCache
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.Pm
import com.inmobi.media.ib
import com.inmobi.media.kb
import com.mbridge.msdk.config.component.info.provider.subprovider.b
import com.vungle.ads.internal.u2
import com.vungle.ads.internal.ui.x
import app.cast.devices.ConnectedDeviceHolder
import device.model.DeviceItem
import app.cast3.UniversalDeviceManager
import app.device.HubDevice
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.input.InputFacade
import inputsource.InputSourceListListener
import java.util.concurrent.RejectedExecutionException
import org.chromium.net.impl.JavaUrlRequest
import org.webrtc.SurfaceTextureHelper

/**
 * actionId and target must be passed as a matching pair, because each branch casts target with
 * `as`; a mismatched pair throws ClassCastException when run() is called.
 */
class BackgroundActionRunnable(
    val actionId: Int,
    val target: Any
) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> target.let { (it as ToggleTask).let { o -> o.setActive(false) } }
            1 -> target.let { (it as ReceiverCallback).let { cb -> RokuReceiverController.stopPlaybackNow(cb) } }
            2 -> target.let { (it as b).let { e -> b.OooO00o(e) } }
            3 -> target.let { (it as com.mbridge.msdk.config.component.status.b).let { e -> com.mbridge.msdk.config.component.status.b.OooO00o(e) } }
            4 -> {
                val connectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
                val actionRunnable = target as InputSourceListListener
                if (connectedDevice == null) {
                    // With no connected device, the listener is not stored, and no timeout is set;
                    // a TaskRunner with id 10 is posted to the main handler instead.
                    InputFacade.mainHandler.post(TaskRunner(10, actionRunnable))
                } else {
                    // Removing clearTask before posting it again leaves only one timeout pending,
                    // so each new request restarts the 10000 ms window instead of adding a second
                    // one.
                    InputFacade.handler.removeCallbacks(InputFacade.clearTask)
                    InputFacade.pendingListener = actionRunnable
                    InputFacade.handler.postDelayed(InputFacade.clearTask, 10000L)
                    val genDevice = connectedDevice.universalDevice
                    UniversalDeviceManager.sendRemoteAction(genDevice, DeviceEvent.EventKey.INPUT_SOURCE_LIST, null)
                }
            }
            5 -> {
                // The shared apps list is cleared first, so if both database lookups return
                // nothing it stays empty and nothing is published.
                val apps = AppsCache.apps
                apps.clear()
                val deviceItem = target as DeviceItem
                val deviceId = deviceItem.id
                val db = AppCache.db
                var allByDeviceId = db.appDaoLazy.value.getAllByDeviceId(deviceId)
                // When nothing is stored under the plain id, the rows are looked up again under
                // the same id with the "Amazon_http_" prefix.
                if (allByDeviceId.isEmpty()) {
                    val databaseId = "Amazon_http_" + deviceId
                    val db2 = AppCache.db
                    allByDeviceId = db2.appDaoLazy.value.getAllByDeviceId(databaseId)
                }
                
                val channelItems = allByDeviceId.mapIndexed { index, appData ->
                    var deviceIdValue = appData.deviceId
                    // The prefix is stripped so items from either lookup carry the plain device
                    // id.
                    if (deviceIdValue.startsWith("Amazon_http_", false)) {
                        deviceIdValue = deviceIdValue.removePrefix("Amazon_http_")
                    }
                    // A negative stored rank falls back to the list position; for example, a rank
                    // of -1 at index 3 gives rank 3, while a rank of 0 stays 0.
                    ChannelItem(
                        appData.id,
                        deviceIdValue,
                        appData.title,
                        appData.icon,
                        appData.systemApp,
                        appData.installTime,
                        appData.rank.takeIf { it >= 0 } ?: index
                    )
                }
                // Favorites are replaced even when no apps were found, always using the plain
                // device id.
                AppsCache.favorites.clear()
                AppsCache.favorites.addAll(AppFavorite.db.getLazyFavoriteDao().getFavoritesByDeviceId(deviceId))
                // The apps are added, the shared list is refreshed, and the update is published
                // with source Cache, in that order.
                if (channelItems.isNotEmpty()) {
                    AppsCache.addApps(channelItems)
                    AppsCache.refreshApps(apps)
                    AppsCache.publish(AppsCache.AppsUpdate(apps, AppsCache.Source.Cache, false))
                }
            }
            // The state is refreshed only while the fragment is added.
            6 -> target.let { (it as CastFragment).let { f -> if (f.isAdded()) f.refreshState() } }
            7 -> {
                val event = target as DeviceEvent
                var dataObj = event.data
                if (dataObj is BrandDevice) {
                    val brandDevice = dataObj
                    var newDevice: HubDevice? = null
                    // The loop does not stop at the first match, so if several devices share the
                    // UUID, the last one wins. When none matches, the original BrandDevice is
                    // sent.
                    for (d in UniversalDeviceManager.devices) {
                        if (d.uuid == brandDevice.device.getUUID()) {
                            newDevice = d
                        }
                    }
                    dataObj = newDevice ?: brandDevice
                }
                UniversalDeviceManager.notifyListeners(DeviceCommand(DeviceCommand.EventType.DEVICE_CUSTOM_EVENT, event.name, dataObj))
            }
            8 -> target.let { (it as com.google.android.exoplayer2.OooOoO_2).let { o -> o.OooO0OO() } }
            9 -> target.let { (it as SideSheetBehavior.StateSettlingTracker).let { s ->
                s.isContinueSettlingRunnablePosted = false
                // The posted flag is cleared first, so the tracker can post this runnable again
                // while settling goes on.
                val sheetBehavior = s.`this$0`
                val viewDraggableHelper = sheetBehavior.viewDragHelper
                // If the drag helper exists and its OooO0o() returns true, settling continues
                // toward targetState. Otherwise the state is set directly only when it equals 2.
                if (viewDraggableHelper != null && viewDraggableHelper.OooO0o()) {
                    s.continueSettlingToState(s.targetState)
                } else if (sheetBehavior.state == 2) {
                    sheetBehavior.setStateInternal(s.targetState)
                }
            } }
            10 -> target.let { (it as Pm).let { e -> Pm.c(e) } }
            11 -> target.let { (it as ib).let { e -> ib.a(e) } }
            12 -> target.let { (it as kb).let { e -> kb.a(e) } }
            13 -> target.let { (it as u2).let { e -> u2.a(e) } }
            14 -> target.let { (it as x).let { e -> x.a(true, e) } }
            15 -> target.let { (it as JavaUrlRequest.SerializingExecutor).let { o ->
                var currentTask: Runnable? = null
                synchronized(o.mTaskQueue) {
                    // Holding the queue lock while checking mRunning and taking the head task lets
                    // only one caller drain the queue at a time; a second call returns at once.
                    if (o.mRunning) return
                    currentTask = o.mTaskQueue.pollFirst()
                    o.mRunning = currentTask != null
                }
                // Tasks run outside the lock, one after another, and the next task is taken under
                // the lock, so mRunning turns false in the same step that finds the queue empty.
                while (currentTask != null) {
                    try {
                        currentTask!!.run()
                    } catch (e: Throwable) {
                        // A failing task hands the remaining queue back to the underlying executor
                        synchronized(o.mTaskQueue) {
                            o.mRunning = false
                            try {
                                // A task that throws clears mRunning and hands mRunTasks to the
                                // underlying executor so the remaining tasks still run. A
                                // rejection from that executor is ignored, and the original
                                // throwable is rethrown.
                                o.mUnderlyingExecutor.execute(o.mRunTasks)
                            } catch (e1: RejectedExecutionException) {}
                        }
                        throw e
                    }
                    synchronized(o.mTaskQueue) {
                        currentTask = o.mTaskQueue.pollFirst()
                        o.mRunning = currentTask != null
                    }
                }
            } }
            else -> SurfaceTextureHelper.OooO0OO(target as SurfaceTextureHelper)
        }
    }
}
