@file:JvmName("BrandSlotRows")

package app.remote.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler
import app.remote.controls.BoxWithContent
import app.remote.controls.KeyedButton
import com.dalvevan.lg.remote.R

/*
 * Rows of key boxes that the brand bodies' Java lambdas (NavButtonsLambda, RemoteExitButtonsContent,
 * RemoteMenuButtonsContent, RemoteKeyButtons, RemoteSecondaryButtons) hand to IconSlot and
 * ButtonRow. In the first commit each is one case of a merged lambda class whose other cases are
 * foreign bodies (the pager's fling, the settings page, the Tizen guide) that the build lacks: the
 * call sites take the case's body from here instead, as the composable lambda it was.
 */

/** DraggableAnchorLambda case 0 (merged; its other cases are the pager's page and fling bodies). */
fun draggableAnchorRow(rowState: RemoteKeyHandler, callbacks: RemoteCapabilities): @Composable ColumnScope.() -> Unit = {
    BoxWithContent { RemoteKeyContent(rowState, callbacks, 2) }
    BoxWithContent { Compiled(-1800244757, RemoteKeyButtons(rowState, callbacks, 2, 0)) }
    BoxWithContent { KeyedRowContent(rowState, callbacks, 3) }
    BoxWithContent { Compiled(395978537, RemoteScreenLambda2(rowState, callbacks, 1)) }
}

/**
 * RemoteLambda case 0 (merged; its last case is the settings page's help group): the volume keys,
 * each shown when the layout has volume and the key.
 */
fun volumeKeysRow(caps: RemoteCapabilities, handler: RemoteKeyHandler): @Composable ColumnScope.() -> Unit = {
    val volume = caps.volume
    if (volume && caps.supports(RemoteKey.VOLUME_DOWN)) {
        BoxWithContent { Compiled(-1569166486, RemoteVolumeDownButton(handler, 0)) }
    }
    if (caps.volume && caps.supports(RemoteKey.VOLUME_UP)) {
        BoxWithContent { Compiled(-289150239, VolumeUpButtonLambda(handler, 1)) }
    }
}

/** RemoteLambda case 1 (merged, as above): two key boxes. */
fun keyPairRow(handler: RemoteKeyHandler, caps: RemoteCapabilities): @Composable ColumnScope.() -> Unit = {
    BoxWithContent { Compiled(2004899562, KeyRowLambda(handler, caps, 5)) }
    BoxWithContent { KeyRowContentLambda(handler, caps, 3, 0) }
}

/** SettingsRowsContent case 1 (merged; its last case is the settings page's recommended apps). */
fun settingsKeysRow(state: RemoteKeyHandler, handlers: RemoteCapabilities): @Composable ColumnScope.() -> Unit = {
    BoxWithContent { Compiled(1812375507, RemoteButtonBarContent(state, handlers, 1)) }
    BoxWithContent { Compiled(448029116, RemoteMenuButtonsContent(state, handlers, 1)) }
    BoxWithContent { PairContent(state, handlers, 3) }
}

/** RemoteGuideContent case 0 (merged; its other case is the Tizen no-remote guide's step 2). */
fun guideKeysRow(state: RemoteKeyHandler, caps: RemoteCapabilities): @Composable ColumnScope.() -> Unit = {
    BoxWithContent { Compiled(1661965618, RemoteSecondaryButtons(state, caps, 2)) }
    BoxWithContent { Compiled(1286553449, RemoteScreenLambda2(state, caps, 0)) }
    BoxWithContent { ViewCallback(state, caps, 1) }
}

/**
 * IconRowsContent kind 2 (its kind 0 names a "Watch Free" body, app/dispatch5's TaskInvoker case 2,
 * on a controller the build lacks).
 */
fun iconKeysRow(state: RemoteKeyHandler, handlers: RemoteCapabilities): @Composable ColumnScope.() -> Unit = {
    BoxWithContent { RemoteKeyContent(state, handlers, 1) }
    BoxWithContent { Compiled(-1884690138, RemoteKeyButtons(state, handlers, 1)) }
    BoxWithContent { Compiled(953864103, RemoteSecondaryButtons(state, handlers, 1)) }
}

/**
 * The media keys of RemoteExitButtonsContent's button row (the first commit's class for it shares
 * its name with the built ButtonRowLambda and stands in no generation): rewind, play/pause and
 * fast-forward, each shown when the layout has it.
 */
fun mediaKeysRow(handler: RemoteKeyHandler, caps: RemoteCapabilities): @Composable () -> Unit = {
    KeyedButton(RemoteKey.MEDIA_REWIND, "REW", R.drawable.icon_remote_universal_rewind, handler, caps)
    KeyedButton(RemoteKey.MEDIA_PLAY_PAUSE, "PLAY", R.drawable.icon_remote_universal_play_pause, handler, caps)
    KeyedButton(RemoteKey.MEDIA_FAST_FORWARD, "FF", R.drawable.icon_remote_universal_forward, handler, caps)
}
