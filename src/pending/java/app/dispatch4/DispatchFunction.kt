/*
 * A single-argument function that switches on the kind fixed at construction, so one class serves
 * several unrelated callbacks. Each branch casts the argument and the captured first and second
 * values to its own types, so a kind paired with the wrong captures fails with ClassCastException.
 * The branches link a child transition, place a child at an offset, shut down a recomposer, visit
 * context-menu nodes, bind a lifecycle to state, and react to connection status.
 */
package app.dispatch4

import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.Lifecycle

import com.dalvevan.lg.remote.feature.channel.apps.ChannelAppsHelper
import com.dalvevan.lg.remote.presentation.channel.ChannelViewModel
import com.chartboost.sdk.impl.g0
import com.chartboost.sdk.impl.p1
import com.chartboost.sdk.impl.pb

import common.DisposeAction
import connection.ConnectionManager
import contextmenu.ContextMenuDataNode
import contextmenu.ContextMenuSourceNode
import core.OffsetNode

import java.util.concurrent.CancellationException

import menu.MenuDataCollector
import node.TraversableNode
import observer.StatusObserver
import platform.StateLifecycleObserver
import runtime.DisposableEffectScope
import runtime.MutableState
import runtime.Recomposer

class DispatchFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as DisposableEffectScope

                (first as AnimationTransition).childTransitions.add(second as AnimationTransition)
                // This is returned as the effect's disposal result and is built from the same
                // parent and child that were just linked.
                return SetRemover(first, second)
            }

            1 -> {
                p1 as Placeable.PlacementScope
                first as OffsetNode
                second as Placeable

                with(p1) {
                    // placeRelative mirrors the position in right-to-left layouts, while place
                    // uses the coordinates as given; in both cases the scope's density rounds x
                    // and y to whole pixels.
                    if (first.rtlAware) {
                        second.placeRelative(
                            p1.roundToPx(first.x),
                            p1.roundToPx(first.y)
                        )
                    } else {
                        second.place(
                            p1.roundToPx(first.x),
                            p1.roundToPx(first.y)
                        )
                    }
                }
                return Unit
            }

            2 -> {
                first as Recomposer
                second as Throwable?
                p1 as Throwable?

                synchronized(first.stateLock) {
                    // The completion error is attached as suppressed only when a close cause
                    // exists, the error is non-null, and the error is not a cancellation.
                    if (second != null && p1 != null && p1 !is CancellationException) {
                        second.addSuppressed(p1)
                    }
                    // The cause and the ShutDown state are written together under stateLock, so
                    // readers that hold the lock see both or neither.
                    first.closeCause = second
                    first.state.value = Recomposer.State.ShutDown
                }

                return Unit
            }

            3 -> {
                p1 as TraversableNode

                // Data nodes pass their data to the collector, source nodes call the callback with
                // null, and any other node type throws.
                when (p1) {
                    is ContextMenuDataNode -> {
                        val key = p1.data
                        first as MenuDataCollector
                        first.invoke(key)
                    }

                    is ContextMenuSourceNode -> {
                        second as ContextMenuCallback
                        second.invoke(null)
                    }

                    else -> {
                        throw IllegalStateException(
                            "TextContextMenuDataNode.TraverseKey key must only be attached to " +
                                    "instances of TextContextMenuDataNode."
                        )
                    }
                }
                return true
            }

            4 -> {
                p1 as DisposableEffectScope
                first as Lifecycle
                second as MutableState<*>

                // The observer is added to the lifecycle now, and the returned DisposeAction keeps
                // both the lifecycle and the observer for later disposal.
                val observer = StateLifecycleObserver(1, second)
                first.addObserver(observer)

                return DisposeAction(1, first, observer)
            }

            5 -> {
                p1 as ConnectionManager.Status

                // Only DISCONNECTED clears the connected flag and posts to the helper's handler;
                // every status, that one included, is then forwarded to the observer.
                if (p1 == ConnectionManager.Status.DISCONNECTED) {
                    first as ChannelViewModel
                    first.connected = false
                    ChannelAppsHelper.handler.post(com.tiktok.appevents.OooO0Oo_2(1))
                }
                (second as StatusObserver).onChanged(p1)
                return Unit
            }

            else -> {
                p1 as pb
                first as p1

                return g0.a(first, second as g0, p1)
            }
        }
    }
}
