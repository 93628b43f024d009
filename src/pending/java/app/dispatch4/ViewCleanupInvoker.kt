/*
 * Carries a switch number and an untyped target, and on invoke casts the target by that number and
 * performs one action, returning its result, true, or Unit. Actions include computing a
 * transition's total duration, dismissing or clicking, resolving a held value, draining a state
 * observer's invalidated scopes, creating a Handler, refreshing or tearing down UI, and looking up
 * view models. Each switchId needs a target of its matching type, otherwise the cast fails with
 * ClassCastException. The instance keeps no state of its own, so it can be invoked any number of
 * times.
 */
package app.dispatch4

import android.os.Handler
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import callbacks.ClickTarget
import app.cast.browse.WebCastViewModel
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.mirror.MirrorFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.bh
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.w0
import com.inmobi.media.De
import com.inmobi.media.Xn
import com.inmobi.media.vf
import input.ActionHandler
import app.mirror3.MirrorViewModel
import navigation.Router
import overlay.OverlayHost
import platform.SelectionState
import app.androidtv.TvRemoteClient
import session.SessionHolder
import snapshots.StateObserver
import app.dispatch5.SubscribeViewModel
import values.ValueHolder
import widgets.FieldController
import widgets.SelectionCheck

class ViewCleanupInvoker(@JvmField val switchId: Int, @JvmField val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (switchId) {
            0 -> return (target as Transition<*>).calculateTotalDurationNanos()
            1 -> {
                (target as FieldController).dismiss()
                return Unit
            }
            2 -> {
                // A null target is accepted here and yields false without running the check.
                val state = target as SelectionState?
                return if (state != null) SelectionCheck(2, state).invoke() as Boolean else false
            }
            3 -> return target
            4 -> {
                val handler = target as ActionHandler
                val gate = handler.gate
                val router = handler.router
                // When the gate is not ready the router is opened; otherwise the gate's dialog is
                // shown if it has one. Both paths return true.
                if (!gate.isReady()) {
                    Router.open(router)
                } else {
                    gate.dialog?.show()
                }
                return true
            }
            5 -> {
                (target as ClickTarget).onClick?.invoke()
                return Unit
            }
            6 -> {
                val holder = target as ValueHolder
                val resolver = holder.resolver
                val value = holder.value
                // A missing value fails fast with IllegalArgumentException rather than reaching
                // the resolver.
                if (value == null) {
                    throw IllegalArgumentException("Value should be initialized")
                }
                return resolver.resolve(holder, value)
            }
            7 -> {
                val observer = target as StateObserver
                // Notifications are sent under the observer's lock, and only if no send is already
                // in progress. After each pass, drainChanges is called; while it returns true, the
                // whole pass repeats.
                do {
                    synchronized(observer.lock) {
                        if (!observer.sendingNotifications) {
                            // The flag blocks a nested pass from starting while this one walks the
                            // maps; the finally block resets it even if onChanged throws.
                            observer.sendingNotifications = true
                            try {
                                val scopeMaps = observer.scopeMaps
                                val content = scopeMaps.content
                                val size = scopeMaps.size
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as StateObserver.ScopeMap
                                    val invalidated = scopeMap.invalidated
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // Each metadata long covers 8 slots; a slot byte below 0x80 holds an element
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // A group that fails this mask test holds nothing to
                                            // report, so it is skipped without walking its slots.
                                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                                // Gives 8 for every group before lastGroup and 7 for
                                                // lastGroup itself; with three metadata longs, group
                                                // 0 walks 8 slots and group 1 walks 7.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    if ((slots and 0xffL) < 128L) {
                                                        // Each group covers eight elements, so group 2, slot
                                                        // 3 reads element 19.
                                                        val element = elements[(group shl 3) + slot]
                                                        scopeMap.onChanged(element)
                                                    }
                                                    // Shifts the next slot's byte into the low byte for
                                                    // the check above.
                                                    slots = slots shr 8
                                                }
                                                // Only the last group has fewer than 8 slots, so
                                                // this ends the scan after it.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Cleared after notifying, so each invalidated element is
                                    // reported once per pass.
                                    invalidated.clear()
                                }
                            } finally {
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                return Unit
            }
            // The Handler posts to the looper of the host's handler thread.
            8 -> return Handler((target as TvRemoteClient.HandlerHost).handlerThread.value.looper)
            9 -> {
                val fragment = target as CastFragment
                // The pending flag is cleared before the check, so it ends up false even when no
                // refresh runs.
                fragment.pendingRefresh = false
                // Children are refreshed only while the fragment is added and the child manager
                // check returns false.
                if (fragment.isAdded && !fragment.childFragmentManager.Oooo0o0()) {
                    fragment.refreshChildren()
                }
                return Unit
            }
            10 -> {
                val fragment = target as WebMiniPlayFragment
                return ViewModelProvider.create(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory,
                    fragment.defaultViewModelCreationExtras
                )[WebCastViewModel::class]
            }
            11 -> {
                val host = target as OverlayHost
                val view = host.overlayView
                if (view != null) {
                    // The view is removed only when its parent is a ViewGroup; the reference is
                    // dropped either way, so a second call does nothing.
                    val group = view.parent as? ViewGroup
                    group?.removeView(view)
                }
                host.overlayView = null
                return Unit
            }
            12 -> {
                val fragment = target as MirrorFragment
                // The model lives in the fragment's own store; case 13 does the same with the
                // activity's store.
                return ViewModelProvider.create(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory,
                    fragment.defaultViewModelCreationExtras
                )[MirrorViewModel::class]
            }
            13 -> {
                val activity = target as SubscribeActivity
                return ViewModelProvider.create(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )[SubscribeViewModel::class]
            }
            // Cases 14 to 21 pass the target to a static on a short-named class and return its
            // result.
            14 -> return bh.a(target as m1)
            15 -> return f6.i(target as f6)
            16 -> return n1.g(target as n1)
            17 -> return od.c(target as od)
            18 -> return w0.c(target as w0)
            19 -> return De.b(target as De)
            20 -> return Xn.d(target as Xn)
            // Any other switchId, including negative ones, returns the current renderer value from
            // the session holder.
            21 -> return vf.h(target as vf)
            else -> return (target as SessionHolder).session.renderer.value
        }
    }
}
