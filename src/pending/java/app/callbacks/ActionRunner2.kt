/*
 * Runs one of many small parameterless actions, chosen by index and applied to the receiver the
 * instance was built with, so a single class serves as a deferred callback for unrelated callers.
 * The index decides how the receiver is cast and what is done with it. The actions read an offset
 * or index, invalidate an animator node, select or disconnect AirPlay devices, refresh resumed
 * screens, open app settings, call into ad libraries, or tear down a failed interstitial. A
 * receiver of the wrong type for its index fails the cast, except at index 4, which ignores
 * non-device receivers, and index 6, which accepts null.
 */
package app.callbacks

import ads.init.ListenerRegistry
import ads.init.PlayerType
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.fragment.app.FragmentActivity
import app.ads3.InterstitialAdController
import app.devicecontrol.DeviceStatus
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.airplay_mirror_sender.AirPlayDeviceController
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.receiver.roku.CleanupTask
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.xl
import com.inmobi.media.Ld
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import com.inmobi.media.t2
import devices.AirPlayDevice
import holder.SharedRef
import logging.AdLog
import mainthread.MainThread
import node.NodeInvalidation
import remote.connect.ConnectDialog
import sdk.AdapterHost
import selection.IndexHolder
import snapshot.IntCellImpl
import tasks.StatusPost
import unit.OffsetSource
import unit.PackedOffset

class ActionRunner2(val index: Int, val receiver: Any?) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            // Wraps the receiver's current offset in a PackedOffset value.
            0 -> PackedOffset((receiver as OffsetSource).currentOffset())
            // NodeInvalidation.invalidate runs only when the animator's OooOO0 is non-null; the
            // result is Unit either way.
            1 -> {
                (receiver as LazyLayoutItemAnimator<*>).OooOO0?.let { NodeInvalidation.invalidate(it) }
                Unit
            }
            // While the tracker is frozen, the stored frozen index is returned instead of the live
            // current index.
            2 ->
                (receiver as IndexHolder).let { handler ->
                    if (handler.tracker.isFrozen()) {
                        (handler.frozenIndex as IntCellImpl).intValue
                    } else {
                        handler.currentIndex()
                    }
                }
            3 -> AirPlayController.selectDevice(receiver as String)
            4 -> {
                // A receiver that is not an AirPlayDevice, including null, makes this action do
                // nothing.
                val source = receiver as? AirPlayDevice
                if (source != null) {
                    val deviceId = source.id
                    // Controller state is cleared only if this device is the connected one; the
                    // disconnect call below runs in both cases.
                    if (AirPlayDeviceController.connectedDevice?.id == deviceId) {
                        AirPlayDeviceController.connectedDevice = null
                        AirPlayDeviceController.session = null
                        AirPlayDeviceController.isStreaming = false
                        val status = DeviceStatus.DISCONNECTED
                        // The DISCONNECTED status is posted to the main thread only when a
                        // listener is registered.
                        if (AirPlayDeviceController.listener != null) {
                            MainThread.handler.post(StatusPost(1, deviceId, status))
                        }
                    }
                    AirPlayController.disconnectDevice(deviceId)
                }
                Unit
            }
            5 -> {
                (receiver as MediaBrowseActivity).showLoading(false)
                Unit
            }
            6 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The flag lets startActivity work when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A null context still builds the intent, but startActivity is skipped, so nothing
                // opens.
                val context = receiver as Context?
                intent.data = Uri.fromParts("package", context?.packageName, null)
                context?.startActivity(intent)
                Unit
            }
            7 -> {
                (receiver as FragmentActivity).runOnUiThread(CleanupTask(4))
                Unit
            }
            8 -> {
                val dialog = receiver as ConnectDialog
                // Refreshes only while the dialog is resumed, so a callback that arrives later
                // does nothing.
                if (dialog.isResumed) {
                    dialog.refresh()
                }
                Unit
            }
            9 -> {
                val fragment = receiver as RemoteFragment
                if (fragment.isResumed) {
                    // The ad is shown only if the fragment is resumed and the registry check for
                    // the REMOTE placement returns true.
                    if (ListenerRegistry.checkPaidAndShowOrStartListenerWhenCanShow(PlayerType.REMOTE)) {
                        fragment.showAd()
                    }
                }
                Unit
            }
            10 -> {
                val fragment = receiver as SettingsFragment
                if (fragment.isResumed) {
                    // Same rule as index 9, using the SETTING placement.
                    if (ListenerRegistry.checkPaidAndShowOrStartListenerWhenCanShow(PlayerType.SETTING)) {
                        fragment.showAd()
                    }
                }
                Unit
            }
            11 -> {
                val activity = receiver as MainActivity
                // The pending action is handled at most once, because it is cleared right after
                // handling.
                activity.pendingAction?.let { activity.handlePendingAction(it) }
                activity.pendingAction = null
                Unit
            }
            // Indexes 12 to 22 pass the receiver to a static entry point of another class and
            // return whatever that call returns.
            12 -> l0.g(receiver as l0)
            13 -> n1.i(receiver as n1)
            14 -> ni.c(receiver as ni)
            15 -> od.e(receiver as od)
            16 -> s1.a(receiver as s1)
            17 -> xl.a(receiver as SharedRef)
            18 -> AdapterHost.Callback(receiver as AdapterHost)
            19 -> Ld.b(receiver as Ld)
            20 -> Rk.q(receiver as Rk)
            21 -> Xn.c(receiver as Xn)
            22 -> t2.e(receiver as t2)
            else ->
                (receiver as InterstitialAdController).run {
                    // Any index above 22 treats the receiver as an interstitial controller whose
                    // show failed. It drops the pending ad, marks the controller destroyed and
                    // reports false to the listener. It then unregisters the lifecycle callbacks
                    // if the application is still referenced, and logs the failure.
                    pendingAd = null
                    isAdDestroyed = true
                    eventListener?.onShowResult(false)
                    applicationRef
                        ?.get()
                        ?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                    AdLog.log("InterstitialAdController", "$logTag $adUnitId show failed")
                    Unit
                }
        }
}
