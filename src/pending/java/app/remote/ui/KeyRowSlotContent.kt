/*
 * Serves two unrelated roles behind one three-argument lambda, chosen by `selector`. Selectors 0
 * through 2 are Compose row contents: they resolve whether the KeyRowScope changed and either emit
 * ControlPanel columns wrapping remembered lambdas or skip to the group end. Any other selector
 * treats the arguments as pointer data and a Dimension, uses `state` as a DispatchState whose
 * coroutine loop and queue are started lazily on the first matching event, forwards the pointer
 * delta to the DeltaSink and then queues a Stop event. `state` and `callback` are typed Any
 * because their real types depend on the selector.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import app.channels.ChannelFactory
import app.coroutines.JobLauncher
import kotlin.jvm.functions.Function3
import app.cast.dispatch.DispatchEvent
import app.cast.dispatch.DispatchBlock
import app.cast.dispatch.DispatchState
import app.geometry.Dimension
import app.graphics.layer.PointerEventData
import app.input.DeltaSink
import app.input.RemoteCapabilities
import app.remote.spec.RemoteController
import app.remote.state.KeyRowScope
import app.remote.ui3.ControlPanel
import app.focus.util.MirrorFocusHelper

// Selectors 0..2: labeled key row contents built from a RemoteController and
// RemoteCapabilities. Any other selector: pointer handler that starts the
// dispatch loop and forwards the pointer change.
class KeyRowSlotContent(
    val selector: Int,
    val state: Any,       // selectors 0..2: RemoteController; otherwise DispatchState
    val callback: Any,    // selectors 0..2: RemoteCapabilities; otherwise DeltaSink
) : Function3 {

    /**
     * Because `state` and `callback` are untyped, a selector paired with the wrong objects fails
     * only when its branch casts them, not when the instance is built.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (selector) {
            0 -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // Flags whose scope bits are undecided are resolved here, so 0 becomes 4 for a
                // changed scope or 2 for the same scope, and the skip test then checks for the
                // masked value 18.
                if (changed and 6 == 0) changed = changed or if (composer.changed(scope)) 4 else 2
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    // The casts sit inside the branch that has decided to run, so a skipped
                    // recomposition never checks the types of `state` and `callback`.
                    val controller = state as RemoteController
                    val capabilities = callback as RemoteCapabilities
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-294480827, true, LabeledKeyLambda(controller, capabilities, 2, 0.toByte())), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(362111036, true, KeyCellLambda(controller, capabilities, 1)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1502105795, true, NumberLambda(controller, capabilities, 3)), composer, (changed and 14) or 48)
                } else composer.skipToGroupEnd()
            }
            1 -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if (changed and 6 == 0) changed = changed or if (composer.changed(scope)) 4 else 2
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val controller = state as RemoteController
                    val capabilities = callback as RemoteCapabilities
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1417842627, true, KeyTileLambda(controller, capabilities, 2)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1660063846, true, ControlLambda(controller, capabilities, 3)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1418366533, true, VolumeLambda(controller, capabilities, 2)), composer, (changed and 14) or 48)
                } else composer.skipToGroupEnd()
            }
            2 -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if (changed and 6 == 0) changed = changed or if (composer.changed(scope)) 4 else 2
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val controller = state as RemoteController
                    val capabilities = callback as RemoteCapabilities
                    // Selector 2 emits four columns, and 48 marks each remembered lambda as static
                    // while 14 forwards the scope's change bits.
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(300330666, true, KeySlotLambda(controller, capabilities, 9)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1374569185, true, LabeledKeyLambda(controller, capabilities, 7, 0.toByte())), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1702118494, true, KeyCellLambda(controller, capabilities, 5)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-483838877, true, NumberLambda(controller, capabilities, 8)), composer, (changed and 14) or 48)
                } else composer.skipToGroupEnd()
            }
            else -> {
                // In this branch the three arguments carry pointer data, a second pointer and a
                // Dimension instead of a scope, a Composer and flags.
                val pointer = p1 as PointerEventData
                val otherPointer = p2 as PointerEventData
                val dimension = p3 as Dimension
                val dispatch = state as DispatchState
                // The tick is reset on every call, even when the predicate rejects the pointer and
                // nothing else happens.
                dispatch.lastTick = 0L

                // The predicate's result is typed Any and is cast to Boolean, so a non-Boolean
                // result throws here.
                if (dispatch.predicate(pointer) as Boolean) {
                    // The dispatch loop is launched once; its queue is created on first use.
                    if (!dispatch.started) {
                        if (dispatch.job == null) {
                            // The queue is requested with capacity Int.MAX_VALUE and is created
                            // before the loop is launched, so it already exists when the launched
                            // block starts.
                            dispatch.job = ChannelFactory.create(kotlin.Int.MAX_VALUE, 6, null)
                        }
                        // `started` is set before the launch call, so a later call that comes in
                        // while the launch is under way does not start a second loop.
                        dispatch.started = true
                        JobLauncher.launch(dispatch.coroutineScope(), null, DispatchBlock(dispatch, null), 3)
                    }
                    // The delta goes to the sink before the Stop event is queued, so whatever
                    // consumes the queue sees the Stop after this delta has been applied.
                    MirrorFocusHelper.applyPointerDelta(callback as DeltaSink, pointer, 0L)
                    Dimension.add(otherPointer.position, dimension.packedValue)
                    // The safe call queues nothing if `job` is still null, and offer does not
                    // suspend, so this call never waits on the dispatch loop.
                    dispatch.job?.offer(DispatchEvent.Stop())
                }
                return Unit
            }
        }
        return Unit
    }
}
