/*
 * Wraps two callbacks in one function object, and each secondary constructor sets caseIndex to 1
 * or 0 to choose which one runs. Case 1 passes the stored device, strings, cast type, flag and
 * callback, together with the Boolean argument, to the Roku controller's castMediaWhenReady and
 * returns its result. Case 0 receives a compose node and records it on the view model and its
 * playback state. When selecting is set, it also updates play or pause and the visibility flags
 * for the current control mode, restarts through RestartMode, and asks the page handle's manager
 * to update the layout.
 */
package app.dispatch5

import app.dispatch6.TextRunStyle
import app.gate.PlaybackGate
import app.input.TextFieldState
import app.selection.BoundsHelper
import app.selection.PlaybackControls
import app.selection.PlaybackHelper
import app.state.MutableValue
import app.sync.ComposeNode
import com.dalvevan.lg.remote.receiver.roku.CastType
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import device.model.DeviceItem

class RokuReceiverAction : Function1<Any?, Any?> {
    /**
     * Only the constructors set this, to 1 or 0. Invoke sends any value other than 1 to the node
     * case.
     */
    val caseIndex: Int

    // Common
    val state: Any?
    val settings: Any?
    val cursorController: Any?
    val deviceSource: Any?
    val sink: Any?
    val selecting: Boolean

    // Case 1 constructor: invoke(onResult: Boolean)
    constructor(
        state: DeviceItem,
        settings: String,
        cursorController: CastType,
        deviceSource: String,
        selecting: Boolean,
        sink: Function1<Any?, Any?>
    ) {
        caseIndex = 1
        this.state = state
        this.settings = settings
        this.cursorController = cursorController
        this.deviceSource = deviceSource
        this.sink = sink
        this.selecting = selecting
    }

    // Case 0 constructor: invoke(node: ComposeNode)
    constructor(
        state: SubscribeViewModel,
        selecting: Boolean,
        settings: PlaybackGate,
        cursorController: PlaybackControls,
        deviceSource: TextFieldState,
        sink: FragmentBackStackHelper
    ) {
        caseIndex = 0
        this.state = state
        this.selecting = selecting
        this.settings = settings
        this.cursorController = cursorController
        this.deviceSource = deviceSource
        this.sink = sink
    }

    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            1 -> {
                val onResult = p1 as Boolean
                RokuReceiverController.castMediaWhenReady(
                    state as DeviceItem,
                    settings as String,
                    cursorController as CastType,
                    deviceSource as String,
                    selecting,
                    sink as Function1<Any?, Any?>,
                    onResult
                )
            }
            else -> {
            val node = p1 as ComposeNode
            val viewModel = state as SubscribeViewModel

            // The node is stored before the selecting check, so it is recorded even when selecting
            // is false.
            viewModel.pendingLoad = node
            viewModel.playbackState?.let { it.current = node }

            if (selecting) {
                val controller = cursorController as PlaybackControls
                val textField = deviceSource as TextFieldState
                if (viewModel.screenState == ControlMode.Selection) {
                    // Playback pauses when the controls are hidden or the gate is closed, and
                    // plays only when the controls are visible and the gate is open.
                    if (!((viewModel.controlsVisible as MutableValue).value as Boolean) || !(settings as PlaybackGate).isOpen()) {
                        controller.pause()
                    } else {
                        controller.play()
                    }
                    (viewModel.castingState as MutableValue).value = PlaybackHelper.applyCommand(controller, true)
                    (viewModel.connectedState as MutableValue).value = PlaybackHelper.applyCommand(controller, false)

                    // In selection mode, the cursor is shown only when the text field's range is
                    // empty.
                    val displayParsed = TextRunStyle.isEmpty(textField.value)
                    (viewModel.cursorVisible as MutableValue).value = displayParsed
                } else if (viewModel.screenState == ControlMode.Cursor) {
                    // In cursor mode, play state is left alone and only cursorVisible follows the
                    // command result. Any other mode changes none of these flags.
                    val newResume = PlaybackHelper.applyCommand(controller, true)
                    (viewModel.cursorVisible as MutableValue).value = newResume
                }

                val mapper = sink as FragmentBackStackHelper
                // The restart runs for every mode, before the layout update below.
                RestartMode.restart(viewModel, textField, mapper)

                // Handle playbackState if present
                val playbackState = viewModel.playbackState
                if (playbackState != null) {
                    val width = viewModel.pageUiState
                    // The layout update needs every link: a page handle, an enabled view model, a
                    // current node with data and a next node. If any is missing, nothing is
                    // updated.
                    if (width != null && viewModel.isEnabled()) {
                        val current = playbackState.current
                        if (current != null && current.hasData()) {
                            val next = playbackState.next
                            if (next != null) {
                                val anchor = ScrollAnchor(current)
                                val contentWidth = BoundsHelper.toRect(current)
                                val x = current.offset(next, false)
                                // The update is skipped when the source's holder now holds a
                                // different handle, so a replaced handle no longer drives the
                                // manager.
                                if (width.source.holder.get() == width) {
                                    val potentialX = playbackState.target
                                    width.manager.update(
                                        textField,
                                        mapper,
                                        potentialX,
                                        anchor,
                                        contentWidth,
                                        x
                                    )
                                }
                            }
                        }
                    }
                }
            }
            Unit
        }
        }
    }
}
