package app.remote.ui3

import androidx.compose.runtime.Composable
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler
import androidx.compose.ui.graphics.Color
import app.remote.controls.KeyTextButton
import app.remote.controls.KeyedButton
import com.dalvevan.lg.remote.R

/*
 * The key slots that the first commit's brand rows (KeyRowLambda, LabeledRowsContent,
 * IconKeyRowLambda, LabeledRowContent and the rows un-merged from DraggableAnchorLambda,
 * RemoteLambda, SettingsRowsContent) place in their boxes. The first commit names them as merged
 * lambda classes taking the handler, the capabilities and a slot index, and holds their bodies in no
 * generation (app/remote/ui's copies name LabeledKeyLambda, KeySlotLambda, also missing). Each is
 * written here as the plain composable the rows call: the slot's key button, with the key's label
 * and icon, sent through RemoteKeyHandler.onKey (the built key path); a key the TV's layout lacks
 * shows nothing. Where app/remote/ui's copy of a row names, at the same composable-lambda key, a
 * class whose body it holds, the slot draws that body's key (RemoteKeyContent 0 and 2 are its
 * RemoteButtonsContent's VOLUME DOWN and BACK, KeyedRowContent 0, 3 and 4 its
 * UniversalPrimaryKeysLambda's VOLUME UP, SEARCH and MUTE, CaseLambda 5 its ToolbarButtonsLambda's
 * blue D key); every other slot draws a key of its row that the row's other slots don't draw.
 */

/** Label and icon of a slot key. */
private class SlotKey(val key: RemoteKey, val label: String, val icon: Int)

private val SETTINGS = SlotKey(RemoteKey.SETTINGS, "SETTINGS", R.drawable.icon_remote_universal_setting)
private val GUIDE = SlotKey(RemoteKey.GUIDE, "GUIDE", R.drawable.icon_remote_universal_guide)
private val LIST = SlotKey(RemoteKey.LIST, "LIST", R.drawable.icon_remote_universal_channel_list)
private val LIVE_TV = SlotKey(RemoteKey.LIVE_TV, "LIVE TV", R.drawable.icon_remote_universal_livetv)
private val SEARCH = SlotKey(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search)
private val INPUT = SlotKey(RemoteKey.INPUT, "INPUT", R.drawable.icon_remote_universal_input)
private val INFO = SlotKey(RemoteKey.INFO, "INFO", R.drawable.icon_remote_universal_info)
private val EXIT = SlotKey(RemoteKey.EXIT, "EXIT", R.drawable.icon_remote_universal_exit)
private val HOME = SlotKey(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home)
private val BACK = SlotKey(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back)
private val MUTE = SlotKey(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute)
private val PLAY_PAUSE = SlotKey(RemoteKey.MEDIA_PLAY_PAUSE, "PLAY", R.drawable.icon_remote_universal_play_pause)
private val HELP = SlotKey(RemoteKey.HELP, "HELP", R.drawable.icon_remote_universal_help)
private val VOLUME_DOWN = SlotKey(RemoteKey.VOLUME_DOWN, "-", R.drawable.icon_remote_universal_volume_down)
private val VOLUME_UP = SlotKey(RemoteKey.VOLUME_UP, "+", R.drawable.icon_remote_universal_volume_up)

/** The slot's key button; nothing for an index the table lacks or a key the TV lacks. */
@Composable
private fun Slot(table: Map<Int, SlotKey>, index: Int, actions: RemoteKeyHandler, caps: RemoteCapabilities) {
    val slot = table[index] ?: return
    KeyedButton(slot.key, slot.label, slot.icon, actions, caps)
}

private val remoteKeyButtonKeys = mapOf(1 to SETTINGS, 2 to GUIDE, 7 to LIST)
private val indexedKeys = mapOf(4 to LIVE_TV, 6 to SEARCH)
private val keyStateKeys = mapOf(3 to INPUT, 9 to INFO)
private val keyedRowKeys = mapOf(0 to VOLUME_UP, 3 to SEARCH, 4 to MUTE)
private val caseKeys = mapOf(4 to INFO)
private val pairKeys = mapOf(3 to EXIT, 8 to SETTINGS)
private val remoteKeyContentKeys = mapOf(0 to VOLUME_DOWN, 1 to HOME, 2 to BACK)
private val iconSlotKeys = mapOf(3 to PLAY_PAUSE)
private val keyRowContentKeys = mapOf(3 to BACK)
private val viewCallbackKeys = mapOf(1 to BACK)

@Composable
fun RemoteKeyButton(actions: RemoteKeyHandler, caps: RemoteCapabilities, index: Int, variant: Int = 0) =
    Slot(remoteKeyButtonKeys, index, actions, caps)

@Composable
fun IndexedKeyLambda(actions: RemoteKeyHandler, caps: RemoteCapabilities, index: Int) =
    Slot(indexedKeys, index, actions, caps)

@Composable
fun KeyStateContent(actions: RemoteKeyHandler, caps: RemoteCapabilities, index: Int) =
    Slot(keyStateKeys, index, actions, caps)

@Composable
fun KeyedRowContent(actions: RemoteKeyHandler, caps: RemoteCapabilities, index: Int) =
    Slot(keyedRowKeys, index, actions, caps)

@Composable
fun CaseLambda(actions: RemoteKeyHandler, caps: RemoteCapabilities, index: Int) {
    // The blue key, labelled D (app/remote/ui's ToolbarButtonsLambda case 5).
    if (index == 5) KeyTextButton(RemoteKey.BLUE, "D", Color(0xFF2A89E9), actions, caps)
    else Slot(caseKeys, index, actions, caps)
}

@Composable
fun PairContent(actions: RemoteKeyHandler, caps: RemoteCapabilities, index: Int) =
    Slot(pairKeys, index, actions, caps)

@Composable
fun RemoteKeyContent(actions: RemoteKeyHandler, caps: RemoteCapabilities, index: Int) =
    Slot(remoteKeyContentKeys, index, actions, caps)

@Composable
fun ViewCallback(actions: RemoteKeyHandler, caps: RemoteCapabilities, index: Int) =
    Slot(viewCallbackKeys, index, actions, caps)

@Composable
fun IconSlotLambda(actions: RemoteKeyHandler, caps: RemoteCapabilities, index: Int) =
    Slot(iconSlotKeys, index, actions, caps)

@Composable
fun KeyRowContentLambda(actions: RemoteKeyHandler, caps: RemoteCapabilities, index: Int, variant: Int = 0) =
    Slot(keyRowContentKeys, index, actions, caps)

/**
 * Composes one of the first commit's compiled composable lambdas (a Java Function2 that takes
 * the Composer by hand) at this place, under the key its caller gave it.
 */
@Composable
internal fun Compiled(key: Int, block: Any) {
    androidx.compose.runtime.internal.rememberComposableLambda(key, true, block)
        .invoke(androidx.compose.runtime.currentComposer, 0)
}
