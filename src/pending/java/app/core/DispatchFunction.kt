/*
 * Runs one small action, picked by type, on target, and returns that action's result so each
 * instance can stand wherever a no-argument function is expected. Both fields are fixed at
 * construction, so a given instance always takes the same branch. Each branch first casts target
 * to the type it needs, and a target of the wrong type fails at that cast. Value branches return
 * what they compute, and effect-only branches return Unit or the callee's result. Any type outside
 * 0 to 24 falls through to the interstitial-ad dismissal branch.
 */
package app.core

import android.app.Application
import app.ads3.InterstitialAdController
import app.callbacks.KeyMatcher
import app.callbacks.SelectionState
import app.cast.compose.ColorPoint
import app.cast.compose.Dimension
import app.cast.node.MatrixState
import app.cast2.VideoMiniPlayViewModel
import app.crypto.serialization2.Decoder
import app.device.Device
import app.device.DeviceItem
import app.discovery.ConnectedDevice
import app.functions2.WrappedValue
import app.functions2.Wrapper
import app.input.RemoteKey
import app.logging.AppLogger
import app.callbacks.ListActionFunction
import app.pairlog.PairLogger
import app.cast.compose.PathStyle
import app.refresh.RefreshHost
import remote.connect.ConnectDialog
import app.remote.lambda.RemoteLambda
import app.remote.spec.RemoteController
import app.state.ObservableState
import app.subscribe.SubscribeSource
import app.tasks.TaskRunnable
import app.viewmodel.StoreViewModelProvider
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.ag
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.gi
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import com.inmobi.media.Ee
import com.inmobi.media.Ej
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import com.inmobi.media.gq
import com.inmobi.media.vf

class DispatchFunction(
    val type: Int,
    val target: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                ActivityHost.provideValue(target as ActivityHost)
            }

            1 -> {
                val refreshHost = target as RefreshHost
                // The state is read once; a null value means no MatrixState yet, which leads to
                // the fallback below.
                val value = (refreshHost.state as ObservableState).value as MatrixState?
                // Packed fallback used when no coordinates are available
                val packed = value?.getOrDefault(0L) ?: 9205357640488583168L
                Dimension(packed)
            }

            2 -> {
                val holder = target as KeyMatcher?
                holder?.let {
                    val awaiter = it.key
                    val current = (it.state as ObservableState).value as PathStyle?
                    val currentKey = current?.pathStyle?.key
                    // True only when the holder's key equals the current path style's key. With no
                    // path style set, currentKey is null, so a holder whose key is also null still
                    // matches. A null holder gives false.
                    awaiter == currentKey
                } ?: false
            }

            3 -> {
                val computeNextStroke = target as ColorPoint
                // Returns the target itself, unchanged, typed as ColorPoint.
                computeNextStroke
            }

            4 -> {
                val decoder = target as Decoder
                // The selection state is reached through the decoder's action binder, the option
                // at the decoded index is selected, and the branch always yields true.
                val selectionState = decoder.action.binder.target as SelectionState
                val index = decoder.value.index
                selectionState.options.select(index)
                true
            }

            5 -> {
                val closeTransaction = target as RemoteLambda
                // onDone is optional: when it is null nothing runs, and the branch yields Unit
                // either way.
                closeTransaction.onDone?.invoke()
                Unit
            }

            6 -> {
                val asLambda = target as Wrapper
                // The value is read from data at call time, and each invoke builds a new
                // WrappedValue around it.
                WrappedValue(asLambda.data.get())
            }

            7 -> {
                val restoreChatState = target as RemoteController
                restoreChatState.press(RemoteKey.EXIT)
                Unit
            }

            8 -> {
                val restoreChat = target as MediaBrowseActivity
                // The refresh is skipped once the activity is destroyed; the if has no else, so
                // this branch yields Unit.
                if (!restoreChat.isDestroyed) {
                    restoreChat.refreshMedia()
                }
            }

            9 -> {
                val fragment = target as VideoMiniPlayFragment
                val viewModelStore = fragment.viewModelStore
                val defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                // The provider is built from the fragment's own store, factory and creation
                // extras, so the view model lives in that fragment's store.
                val viewModelProvider = StoreViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras
                )
                val modelClass = VideoMiniPlayViewModel::class
                // A local or anonymous class has no qualified name to build a key from, so it is
                // rejected here.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key joins a fixed prefix with the qualified name, so every lookup of this
                // class in the same store uses the same key.
                viewModelProvider.getViewModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                ) as VideoMiniPlayViewModel
            }

            10 -> {
                var fragment = target as WebBrowseActivity
                // As in the media-browser branch, the banner refresh runs only on a live activity,
                // and the branch yields Unit.
                if (!fragment.isDestroyed) {
                    fragment.refreshBannerAd()
                }
            }

            11 -> {
                val navigationMonitor = target as ConnectDialog
                navigationMonitor.selectedDevice = null
                navigationMonitor.clearOverlay()
                // Only devices that are pairing or connecting are collected. Each one is logged,
                // its pairing is cancelled if its connection holds a ConnectedDevice, and it is
                // then disconnected whatever that device is.
                val devices = ListActionFunction.getDevicesByStatus(
                    Device.Status.PAIRING,
                    Device.Status.CONNECTING
                ) as ArrayList<DeviceItem>
                for (device in devices) {
                    val connection = device.connection
                    PairLogger.log(
                        "pair",
                        "cancelPair " + PairLogger.describe(device),
                        connection.info
                    )
                    val connectedDevice: Any? = connection.device
                    // Only a ConnectedDevice exposes a service to cancel pairing on; any other
                    // connection device goes straight to the disconnect.
                    if (connectedDevice is ConnectedDevice) {
                        connectedDevice.service.cancelPairing()
                    }
                    ListActionFunction.disconnectDevice(device)
                }
                Unit
            }

            12 -> {
                val navigationStack2 = target as MainActivity
                // The work is wrapped as TaskRunnable type 9 and given to runOnUiThread, which
                // runs it at once on the UI thread and otherwise queues it there.
                val action = TaskRunnable(9, navigationStack2)
                navigationStack2.runOnUiThread(action)
            }

            13 -> {
                val acceptOnce = target as EmbeddedBrowserActivity
                // This branch, and each of 14 to 17 and 19 to 24, passes the target to one static
                // call and returns that call's result unchanged.
                EmbeddedBrowserActivity.b(acceptOnce)
            }

            14 -> {
                val list = target as ag
                bl.a(list)
            }

            15 -> {
                val target = target as gi
                gi.a(target)
            }

            16 -> {
                val result = target as n1
                n1.a(result)
            }

            17 -> {
                val handledFlows = target as Lazy<*>
                // The Lazy itself is passed, not its value.
                ni.c(handledFlows)
            }

            18 -> {
                val unwrapUpdate = target as SubscribeActivity
                // The extra is read as a Serializable; a missing extra, or one of another type,
                // gives null instead of a failed cast.
                val nextValue = unwrapUpdate.intent.getSerializableExtra("source")
                if (nextValue is SubscribeSource) nextValue else null
            }

            19 -> {
                val start = target as Ee
                Ee.a(start)
            }

            20 -> {
                val subscriber = target as Ej
                Ej.c(subscriber)
            }

            21 -> {
                val subscription = target as Rk
                Rk.o(subscription)
            }

            22 -> {
                val subscriber = target as Xn
                Xn.j(subscriber)
            }

            23 -> {
                val adapter = target as gq
                gq.a(adapter)
            }

            24 -> {
                val toOptional = target as vf
                vf.d(toOptional)
            }

            else -> {
                val target = target as InterstitialAdController
                val ad = target

                // The destroyed flag makes this part run once: only the first call clears the
                // loading handler and tells the listener the ad was dismissed.
                if (!ad.destroyed) {
                    ad.destroyed = true
                    ad.loadingHandler.clear()
                    ad.eventListener?.onAdDismissed()
                }
                (ad.activityRef?.get() as Application?)?.unregisterActivityLifecycleCallbacks(ad.lifecycleCallbacks)

                AppLogger.log(
                    "InterstitialAdController",
                    "${ad.logTag} ${ad.adUnitId} onAdDismissedFullScreenContent",
                )
                Unit
            }
        }
    }
}
