package app.remote.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import app.input.InputPad
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.pager.currentSpec
import app.remote.control.RemoteKeyHandler
import app.remote.controls.ButtonRow
import app.remote.controls.InputButton
import app.remote.controls.KeyRow
import app.remote.controls.KeyedButton
import app.remote.controls.MainControls
import app.remote.controls.NumberPad
import app.remote.controls.SpacedColumn
import app.ui.TouchPadView
import app.ui.neumorphic.NeumorphicTextButton
import com.dalvevan.lg.remote.R

/**
 * The keys of a remote with [caps]: power, volume and menu rows, the pad (d-pad, touchpad or
 * number pad, as the brand's pad modes offer), back/home/exit/menu, channels, colour and media
 * keys, captions/keyboard and INPUT. Every key acts through [actions].
 */
@Composable
fun RemoteKeysLayout(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    SpacedColumn {
        MainControls(actions, caps)
        PadSection(actions, caps)
        ButtonRow {
            KeyedButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back, actions, caps)
            KeyedButton(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home, actions, caps)
            KeyedButton(RemoteKey.EXIT, "EXIT", R.drawable.icon_remote_universal_exit, actions, caps)
            KeyedButton(RemoteKey.MENU, "MENU", R.drawable.icon_remote_universal_menu, actions, caps)
        }
        if (caps.channel) {
            ButtonRow {
                KeyLabelButton(RemoteKey.CHANNEL_UP, actions::onChannelUp)
                KeyLabelButton(RemoteKey.CHANNEL_DOWN, actions::onChannelDown)
                KeyedButton(RemoteKey.INFO, "INFO", R.drawable.icon_remote_universal_info, actions, caps)
                KeyedButton(RemoteKey.LIST, "CH LIST", R.drawable.icon_remote_universal_channel_list, actions, caps)
            }
        }
        if (caps.colorButtons) {
            // The first commit's colour row (KeypadComponents.ActionRow): A to D, each sent as its key.
            ActionRow(actions, caps, Modifier) {}
        }
        if (caps.mediaControls) {
            ButtonRow {
                for (key in listOf(RemoteKey.MEDIA_REWIND, RemoteKey.MEDIA_PLAY_PAUSE, RemoteKey.PLAY, RemoteKey.PAUSE, RemoteKey.MEDIA_FAST_FORWARD)) {
                    if (caps.supports(key)) KeyLabelButton(key) { actions.onKey(key) }
                }
            }
        }
        KeyRow(actions, caps)
        InputButton(actions, caps)
    }
}

/** The pad: a tab for each of the brand's pad modes, then the chosen one. */
@Composable
private fun PadSection(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    val modes = caps.padModes
    var mode by remember(modes) { mutableStateOf(modes.firstOrNull() ?: InputPad.DPAD) }
    if (modes.size > 1) {
        ButtonRow {
            for (m in modes) {
                NeumorphicTextButton(
                    padLabel(m),
                    { mode = m },
                    Modifier,
                    currentSpec().textButtonSize,
                    0.dp,
                    m == mode,
                )
            }
        }
    }
    when (mode) {
        InputPad.TOUCHPAD -> TouchPad(actions, caps)
        InputPad.NUMBER -> NumberPad(actions, caps)
        else -> DPad(actions, caps)
    }
}

private fun padLabel(mode: InputPad) = when (mode) {
    InputPad.TOUCHPAD -> "TOUCHPAD"
    InputPad.NUMBER -> "123"
    else -> "D-PAD"
}

/** UP, LEFT, OK, RIGHT and DOWN in a cross. */
@Composable
private fun DPad(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    if (!caps.dpad) return
    val size = currentSpec().keySize
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        KeyLabelButton(RemoteKey.UP) { actions.onKey(RemoteKey.UP) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            KeyLabelButton(RemoteKey.LEFT) { actions.onKey(RemoteKey.LEFT) }
            Box(Modifier.size(size), contentAlignment = Alignment.Center) {
                KeyLabelButton(RemoteKey.ENTER) { actions.onKey(RemoteKey.ENTER) }
            }
            KeyLabelButton(RemoteKey.RIGHT) { actions.onKey(RemoteKey.RIGHT) }
        }
        KeyLabelButton(RemoteKey.DOWN) { actions.onKey(RemoteKey.DOWN) }
    }
}

/**
 * The touchpad: a TouchPadView that moves the TV's pointer where the layout uses the LG mouse or
 * the TV is an LG (TouchPadInputLambda mode 0), else turns swipes and taps into d-pad keys
 * (TouchpadHost.Touchpad).
 */
@Composable
private fun TouchPad(actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    val pointer = caps.useLgMouse || ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.universalDevice?.brand
        .let { it == DeviceBrand.LG_WEBOS || it == DeviceBrand.LG_BriveRen }
    val modifier = Modifier.fillMaxWidth().aspectRatio(1.2f)
    if (pointer) {
        AndroidView(
            factory = { context -> TouchPadView(context).also { view -> TouchPadInputLambda(actions, 0).invoke(view) } },
            modifier = modifier,
        )
    } else {
        TouchpadHost.Touchpad(actions, modifier)
    }
}

@Composable
private fun KeyLabelButton(key: RemoteKey, onClick: () -> Unit) {
    NeumorphicTextButton(key.label, onClick, Modifier, currentSpec().textButtonSize)
}
