/*
 * Provides a clickable node that handles touch itself in onPointerEvent instead of through a
 * suspending pointer-input node. A down on the Main pass is consumed and remembered in
 * pendingNode. It also emits a press interaction, delayed by the tap timeout when shouldDelayPress
 * says so. When every pointer is up, the first change is consumed, the press is released and onTap
 * runs. A consumed or out-of-bounds change, or onCancel, drops the pending gesture through
 * cancelPress. A key up triggers onTap directly.
 */
package app.core2

import android.view.KeyEvent
import androidx.compose.foundation.gestures.isChangedToDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

open class KeyAwareTouchNode(
    eventSource: MutableInteractionSource?,
    style: IndicationNodeFactory?,
    isFloatButtonVisible: Boolean,
    canRebalance: Boolean,
    label: String?,
    role: Role?,
    onTap: () -> Unit
) : ClickableNode(eventSource, style, isFloatButtonVisible, canRebalance, label, role, onTap) {

    /**
     * Holds the down change of the gesture in progress; it is non-null only between a handled down
     * and the matching up or cancel.
     */
    var pendingNode: PointerInputChange? = null

    /**
     * Supplies no suspending pointer-input node, so pointer events are handled only in
     * onPointerEvent below.
     */
    final override val gestureState: SuspendingPointerInputModifierNode?
        get() = null

    final override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        super.onPointerEvent(pointerEvent, pass, bounds)
        if (pass == PointerEventPass.Main){
            val pendingNode = pendingNode
            if (pendingNode != null){
                val changes = pointerEvent.changes
                var index = 0
                val size = changes.size
                // Looks for any pointer still down. If one is found, the cancel checks run and the
                // method returns, so the tap completes only once all pointers are up.
                while (index < size) {
                    if (!changes[index].changedToUp()) {
                        // Still pressed: cancel when a change is consumed or leaves the bounds extended to the minimum touch target
                        val minimumTouchTargetSize = currentValueOf(LocalViewConfiguration).minimumTouchTargetSize
                        val touchTargetSize = with(requireLayoutNode().density) { minimumTouchTargetSize.toSize() }
                        // Pads the bounds up to the minimum touch target on each side. For
                        // example, a 48x48 px target with 40x20 bounds gives 4 px horizontally and
                        // 14 px vertically. A node larger than the target gets 0.
                        val horizontal = max(0f, touchTargetSize.width - bounds.width) / 2f
                        val vertical = max(0f, touchTargetSize.height - bounds.height) / 2f
                        val extendedTouchPadding = Size(horizontal, vertical)
                        for (change in changes) {
                            if (change.isConsumed || change.isOutOfBounds(bounds, extendedTouchPadding)) {
                                this.pendingNode = null
                                cancelPress()
                                return
                            }
                        }
                        return
                    }
                    index++
                }
                // Consumes the release so that handlers seeing it later find it already used.
                changes[0].consume()
                if (enabled) {
                    val position = pendingNode.position
                    val interactionSource = interactionSource
                    if (interactionSource != null) {
                        val delayJob = pressJob
                        // An active delay job means the delayed press has not been emitted yet.
                        if (delayJob != null && delayJob.isActive) {
                            coroutineScope.launch {
                                // The delayed press was not emitted yet: emit press and release together
                                pressJob?.cancel()
                                val press = PressInteraction.Press(position)
                                interactionSource.emit(press)
                                interactionSource.emit(PressInteraction.Release(press))
                            }
                        } else {
                            // Otherwise the already emitted press, if any, is released.
                            val press = pendingRecord
                            if (press != null) {
                                coroutineScope.launch { interactionSource.emit(PressInteraction.Release(press)) }
                            }
                        }
                        pendingRecord = null
                    }
                    // onTap runs only when enabled, but the pending gesture is cleared either way.
                    onTap.invoke()
                }
                this.pendingNode = null
                return
            }
            if (pointerEvent.isChangedToDown(true)){
                val change = pointerEvent.changes[0]
                // The down is consumed and remembered even when disabled, so the later up clears
                // it without tapping.
                change.consume()
                this.pendingNode = change
                if (enabled){
                    val position = change.position
                    val interactionSource = interactionSource
                    if (interactionSource != null){
                        val press = PressInteraction.Press(position)
                        // The delayed press sets pendingRecord only after the timeout. An up
                        // arriving sooner takes the active-job branch above instead of releasing a
                        // record.
                        if (shouldDelayPress()) {
                            pressJob = coroutineScope.launch {
                                delay(PressStateUtils.tapTimeout)
                                interactionSource.emit(press)
                                pendingRecord = press
                            }
                            return
                        }
                        // The record is set before the emit coroutine runs, so a quick up can
                        // already release it.
                        pendingRecord = press
                        coroutineScope.launch { interactionSource.emit(press) }
                        return
                    }
                }
            }
        }else if (pass == PointerEventPass.Final && pendingNode != null){
            // On the Final pass, a consumed change that is not the pending down means another
            // handler took the gesture, so the press is cancelled.
            val changes = pointerEvent.changes
            for (change in changes) {
                if (change.isConsumed && change != pendingNode) {
                    this.pendingNode = null
                    cancelPress()
                    return
                }
            }
        }
    }

    /**
     * Cancels the press only when a gesture is pending; otherwise only the base handling runs.
     */
    final override fun onCancel() {
        super.onCancel()
        if (pendingNode != null) {
            pendingNode = null
            cancelPress()
        }
    }

    final override fun onKeyDown(event: KeyEvent): Boolean {
        // Key downs are never reported as handled.
        return false
    }

    final override fun onKeyUp(event: KeyEvent) {
        // Any key up taps, without checking enabled or which key was released.
        onTap.invoke()
    }
}
