/*
 * Runs one of many no-argument actions, chosen by `kind`, on a single `target` that each branch
 * casts to the type it needs. The result type depends on the branch: `Unit`, a Boolean, an Int, a
 * `Handler`, a `ViewModel`, whatever a static helper returns, or a serial descriptor. Any kind
 * outside 0–19 falls into the descriptor branch.
 */
package app.cast.dispatch

import android.os.Handler
import android.os.HandlerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.airplay.AirPlayDevice
import app.cast2.PhotoMiniPlayViewModel
import app.screens.ControllerHost
import app.serial.ContextualTypeDescriptor
import app.serial.DescriptorKind
import app.serial.Descriptors
import app.serial.TypeDescriptor
import app.serialization.BaseClassSerializer
import app.shared.BuilderAction
import app.shared.ValuePair
import app.state.ValueState
import app.support.Browser
import app.work.TaskRunner
import app.worker.WorkerThreads
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.airplay_mirror_sender.AirPlayDeviceController
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.uj
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import com.inmobi.media.kp

/**
 * Consolidated `() -> Any?` lambdas, selected by [kind].
 */
class DeferredCastAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function0<Any?> {

    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            val channel = (target as DragInputNode).eventChannel
            // With no event channel, nothing is sent.
            channel?.trySend(DragSignal.Cancelled)
            Unit
        }
        1 -> {
            val pair = target as ValuePair
            (pair.first as ValueState).current() < (pair.second as ValueState).current()
        }
        2 -> {
            // Takes the third element of the list. A shorter list throws, and a non-Int element
            // fails the cast.
            val connection = (target as List<*>).get(2)
            connection as Int
        }
        3 -> {
            val callback = target as ControllerHost
            // Activates the controller and returns true.
            callback.controller.setActive(true)
            true
        }
        4 -> {
            // A safe cast: a null target or one that is not an `AirPlayDevice` does nothing. The
            // current device is recorded before the connection starts.
            val pairedDevice = target as? AirPlayDevice
            if (pairedDevice != null) {
                AirPlayDeviceController.currentDevice = pairedDevice
                val port = pairedDevice.port
                AirPlayController.connect(
                    pairedDevice.address,
                    pairedDevice.identifier,
                    port
                )
            }
            Unit
        }
        5 -> {
            val holder = target as WorkerThreads.Holder
            val handlerThread = holder.handlerThread.value as HandlerThread
            // Each call makes a new `Handler` on the looper of the holder's thread.
            Handler(handlerThread.looper)
        }
        6 -> {
            val workArbiter = target as TaskRunner
            workArbiter.runPending()
            Unit
        }
        7 -> {
            val fragment = target as PhotoMiniPlayFragment
            val store = fragment.viewModelStore
            val factory = fragment.defaultViewModelProviderFactory
            val defaultCreationExtras = fragment.defaultViewModelCreationExtras
            // The provider is built from the fragment's store, factory and creation extras, so
            // repeated calls get the same instance from that store.
            val viewModelProvider = ViewModelProvider(store, factory, defaultCreationExtras)
            val canonicalName = PhotoMiniPlayViewModel::class.qualifiedName
            if (canonicalName == null) {
                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
            // The key is `ViewModelProvider`'s default-key prefix plus the qualified name.
            // `qualifiedName` is null for local and anonymous classes, which is why that case
            // throws.
            viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(canonicalName),
                PhotoMiniPlayViewModel::class.java
            )
        }
        8 -> {
            val videoMiniPlayFragment = target as VideoMiniPlayFragment
            // The banner is loaded only while the fragment is resumed; otherwise this does
            // nothing.
            if (videoMiniPlayFragment.isResumed()) {
                videoMiniPlayFragment.loadBannerAd()
            }
            Unit
        }
        9 -> {
            val webMiniPlayFragment = target as WebMiniPlayFragment
            if (webMiniPlayFragment.isResumed()) {
                webMiniPlayFragment.loadBannerAd()
            }
            Unit
        }
        10 -> {
            val settingsFragment = target as SettingsFragment
            val requireContext = settingsFragment.requireContext()
            // `requireContext` throws when the fragment is not attached to a context.
            Browser.open(requireContext, "https://app-publisher.example/terms")
            Unit
        }
        11 -> {
            // Kinds 11–15 and 17–19 pass the target to a static method and return that method's
            // result.
            f6.h(target as f6)
        }
        12 -> {
            l0.l(target as l0)
        }
        13 -> {
            od.m(target as od)
        }
        14 -> {
            s1.e(target as s1)
        }
        15 -> {
            uj.b(target as bl)
        }
        16 -> {
            // A nullable cast: a null activity or a missing window skips the feedback.
            val fragmentActivity = target as FragmentActivity?
            fragmentActivity?.window?.decorView?.performHapticFeedback(1)
            Unit
        }
        17 -> {
            Rk.c(target as Rk)
        }
        18 -> {
            Xn.l(target as Xn)
        }
        19 -> {
            kp.a(target as kp)
        }
        else -> {
            val serializer = target as BaseClassSerializer
            val serialName = "kotlinx.serialization.Polymorphic"
            // Builds an open descriptor named for polymorphic serialization, with no type
            // parameters and a builder action holding the serializer. It is then wrapped with the
            // serializer's base class as context.
            val descriptor = Descriptors.build(
                serialName,
                DescriptorKind.Open,
                arrayOf<TypeDescriptor>(),
                BuilderAction(16, serializer)
            )
            val context = serializer.baseClass
            ContextualTypeDescriptor(descriptor, context)
        }
    }
}
