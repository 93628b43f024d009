/*
 * Runs one of fifteen actions, chosen by an integer kind, on a target object that is cast to the
 * type that action needs. Most kinds make a single call on the target or pass it to a static
 * method. Kind 4 sends an input-source-list command to the current cast device and restarts a 10
 * second response timeout, or hands the action to the main handler when no device is connected.
 * Kind 5 rebuilds the shared app list and favorites for a device from the local database, then
 * posts an event marked as coming from the cache.
 */
package app.crypto

import android.content.Context
import androidx.appcompat.widget.Toolbar
import app.callbacks.ListActionFunction
import app.cast.dispatch.CastFeatureFlags
import app.core.MultiTaskRunnable
import app.device.DeviceItem
import app.devicecontrol.DeviceControl
import app.input.InputFacade
import app.model.Data
import app.protocol.RemoteCommands
import app.tasks.ActionRunnable
import com.dalvevan.lg.remote.feature.channel.apps.AppCache
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.feature.channel.apps.AppListManager
import com.dalvevan.lg.remote.receiver.fire.mirror.sender.Sender
import com.chartboost.sdk.Chartboost
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.media.ka
import com.inmobi.media.ub
import com.mbridge.msdk.config.component.common.network.retry.c
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.tiktok.appevents.TTAppEventLogger
import com.vungle.ads.internal.ui.view.g
import org.webrtc.SurfaceTextureHelper

/**
 * The target is cast only when run executes, so a target of the wrong type for its kind throws
 * ClassCastException at that point, not at construction.
 */
class DispatchRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        val obj = target
        when (kind) {
            0 -> {
                // Kind 0 collapses the toolbar's expanded action view; the ?. calls do nothing
                // when there is no presenter or no expanded item.
                val toolbar = obj as Toolbar
                val presenter = toolbar.mExpandedMenuPresenter
                val item = presenter?.mCurrentExpandedItem
                item?.collapseActionView()
            }
            1 -> (obj as c).b()
            2 -> MoreOfferContainerView.OooO0O0(obj as MoreOfferContainerView)
            3 -> TTAppEventLogger.OooO0OO(obj as TTAppEventLogger)
            4 -> {
                // Kind 4 takes one of two paths, depending on whether a current device exists at
                // the moment run executes.
                val device = CastFeatureFlags.currentDevice()
                val listActionFunction = obj as ListActionFunction
                if (device == null) {
                    // With no device, no command is sent and no timeout is armed; the action is
                    // wrapped as MultiTaskRunnable kind 6 and posted to the main handler.
                    InputFacade.mainHandler.post(MultiTaskRunnable(6, listActionFunction))
                } else {
                    // Restart the response timeout before requesting the input source list
                    InputFacade.handler.removeCallbacks(InputFacade.receiver)
                    // The action goes into shared InputFacade state, so a second kind-4 run
                    // replaces the first action, and the removeCallbacks above leaves only one
                    // pending receiver post.
                    InputFacade.pendingInput = listActionFunction
                    // The receiver runs after 10000 ms, which is 10 seconds, unless a later
                    // removeCallbacks on the same handler drops it first.
                    InputFacade.handler.postDelayed(InputFacade.receiver, 10000L)
                    DeviceControl.sendCommand(device.connection, RemoteCommands.InputSource.INPUT_SOURCE_LIST, null)
                }
            }
            // Kind 5 target is the device whose cached apps are loaded.
            5 -> {
                val apps = AppListManager.apps
                // The shared list is cleared first, so if both lookups return nothing it stays
                // empty and no event is posted.
                apps.clear()
                val str = (obj as DeviceItem).deviceId
                // The plain device id is tried first, and the prefixed id is used only when that
                // lookup returns no rows.
                var entities = AppCache.db.appDao.value.getAppsByDevice(str)
                if (entities.isEmpty()) {
                    // Fall back to apps stored under the prefixed device id
                    entities = AppCache.db.appDao.value.getAppsByDevice("Amazon_http_$str")
                }
                // Each row becomes a Data item, and mapIndexed supplies the fallback position.
                // Example: stored positions -1, 3, -5 become 0, 3, 2.
                val items = entities.mapIndexed { index, entity ->
                    val pkg = entity.appId
                    var deviceId = entity.deviceId
                    // The match is case-sensitive; stripping the prefix gives items the plain id
                    // even when they came from the fallback lookup.
                    if (deviceId.startsWith("Amazon_http_", false)) {
                        deviceId = deviceId.removePrefix("Amazon_http_")
                    }
                    // A negative stored position means the list order is used instead
                    val position = entity.position.takeIf { it >= 0 } ?: index
                    Data(pkg, deviceId, entity.title, entity.iconUrl, entity.enabled, entity.lastUsed, position)
                }
                val favorites = AppListManager.favorites
                favorites.clear()
                // Favorites are always read under the plain id, never the prefixed one, and
                // replace the previous set, even when no apps were found.
                favorites.addAll(AppFavorite.db.favoriteDao().getFavorites(str))
                // Items are added, then updateApps runs on the shared list, then the event is
                // posted with Source.Cache and false; an empty result skips all three.
                if (items.isNotEmpty()) {
                    AppListManager.addApps(items)
                    AppListManager.updateApps(apps)
                    AppListManager.post(AppListManager.AppsEvent(apps, AppListManager.Source.Cache, false))
                }
            }
            6 -> Sender.process(obj as Sender)
            7 -> (obj as TextInputLayout).Oooo0OO.requestLayout()
            8 -> ka.b(obj as kotlin.jvm.internal.OooOo_2)
            9 -> ub.b(obj as ub)
            10 -> g.a(obj as g)
            // Kind 11 only increments a field on the target in place.
            11 -> (obj as org.chromium.net.impl.OooO_2).OooO0oo++
            12 -> {
                // Kind 12 adds OooOOO0 to OooO0o0, then passes an ActionRunnable built around the
                // request and callback to OooO0Oo, labelled "fireOpenConnection".
                val request = obj as org.chromium.net.impl.OooOO0_2
                request.OooO0o0.add(request.OooOOO0)
                val callback = com.adjust.sdk.sig.OooO00o_2(9, request)
                request.OooO0Oo(ActionRunnable(request, callback, 1), "fireOpenConnection")
            }
            // Kind 13 expects a Context as its target.
            13 -> Chartboost.OooO00o(obj as Context)
            else -> SurfaceTextureHelper.OooO0OO(obj as SurfaceTextureHelper)
        }
    }
}
