package app.remote.control

import androidx.fragment.app.FragmentActivity
import app.cast.devices.ConnectedDeviceHolder
import app.cast3.UniversalDeviceManager
import app.device.DeviceEvent
import app.input.InputFacade
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.fragment.RemoteViewModel
import app.remote.ui3.TouchPadInputLambda
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog
import com.dalvevan.lg.remote.presentation.common.view.SendTextDialog

/**
 * What the remote page's buttons, touchpad, keyboard and INPUT key do, for the panel that
 * StyleSection builds with [capabilities]: keys go through [RemoteViewModel.sendKeyIfSupported]
 * to the connected TV; the keyboard opens [SendTextDialog] and INPUT lists the TV's inputs in
 * [InputSelectDialog] to switch to one.
 */
class RemoteKeyHandler(
    val viewModel: RemoteViewModel,
    val activity: FragmentActivity?,
    val capabilities: RemoteCapabilities,
    val onMacroEvent: (Any?) -> Unit,
    val onProfileUpdated: (Any?) -> Unit,
) {
    /** Presses and touches on this panel, counted by [onInteraction]. */
    var interactions = 0

    /**
     * Whether the named control may act now: a TV must be connected. With none, the Remote tab's
     * title asks to connect and its tap opens the picker. (Nothing in the first commit calls
     * infra.util.PremiumGate.checkButtonAccess, whose defaults lock the touchpad, keyboard and INPUT
     * for unpaid users.)
     */
    val featureToggle: (String) -> Boolean = { ConnectedDeviceHolder.isConnected() }

    /** As [Companion.trackConnectionState], from a touch of this panel. */
    fun trackConnectionState() = Companion.trackConnectionState()

    fun onInteraction() {
        interactions++
    }

    fun onInteraction(key: RemoteKey) {
        onInteraction()
    }

    fun onKey(key: RemoteKey) {
        if (!featureToggle(key.name)) return
        onInteraction(key)
        RemoteViewModel.sendKeyIfSupported(key)
    }

    /** The name the layouts' key actions call [onKey] by. */
    fun sendKey(key: RemoteKey) = onKey(key)

    /**
     * A key of the keypads (colour row, key grid): sent as [onKey], then [then] runs (the row's
     * own click callback).
     */
    fun press(key: RemoteKey, then: () -> Unit = {}) {
        onKey(key)
        then()
    }

    /** A swipe or tap of the d-pad touchpad, as its key. */
    fun onTouchpadPressed(key: RemoteKey) = onKey(key)

    fun onVolumeUp() = onKey(RemoteKey.VOLUME_UP)

    fun onVolumeDown() = onKey(RemoteKey.VOLUME_DOWN)

    fun onChannelUp() = onKey(RemoteKey.CHANNEL_UP)

    fun onChannelDown() = onKey(RemoteKey.CHANNEL_DOWN)

    fun onMute() = onKey(RemoteKey.MUTE)

    fun onPower() = onKey(RemoteKey.POWER)

    /** The keyboard key: a dialog whose text goes to the TV. */
    fun onKeyboard() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        if (!featureToggle("keyboard")) return
        onInteraction()
        val dialog = SendTextDialog()
        dialog.presenter = TouchPadInputLambda(this, 1)
        dialog.show(fragmentManager, "")
    }

    /** The INPUT key: asks the TV for its inputs and lists them; the chosen one is switched to. */
    fun onInput() {
        if (!featureToggle("input")) return
        val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected() ?: return
        onInteraction()
        InputFacade.requestInputList(device.universalDevice) { inputs ->
            val fragmentManager = activity?.supportFragmentManager
            if (fragmentManager != null && !fragmentManager.isStateSaved) {
                InputSelectDialog().apply {
                    inputItems.clear()
                    inputItems.addAll(inputs)
                    selectListener = { input ->
                        UniversalDeviceManager.sendRemoteAction(device.universalDevice, DeviceEvent.EventKey.SWITCH_INPUT_SOURCE, input.id)
                    }
                    show(fragmentManager, "")
                }
            }
        }
    }

    companion object {
        /** Whether a TV was connected at the last touch of the touchpad. */
        @Volatile
        var connectedAtLastTouch = false

        fun trackConnectionState() {
            connectedAtLastTouch = ConnectedDeviceHolder.isConnected()
        }
    }
}
