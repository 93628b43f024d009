/*
 * Emits a restartable composable that draws ContentBox with expandState and a modifier: a chain
 * built from the state's menu gesture, content and event blocks and MenuStateLambda while
 * state.isMenuAvailable() is true, otherwise a plain Modifier. It records in dirty whether each
 * argument changed, skips its body when neither did, and registers a ContextMenuRestart with the
 * original arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dispatch5

import androidx.compose.foundation.text.contextmenu.modifier.OooO00o_2
import androidx.compose.foundation.text.contextmenu.modifier.OooO0OO_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compat.MenuContentBlock
import app.compat.MenuEventBlock
import app.compat.MenuGestureBlock
import app.compat.orderHelper1
import app.compose.ExpandState
import widgets.ContentBox

fun showContextMenu(
    state: orderHelper1,
    expandState: ExpandState,
    composer: Composer,
    changed: Int) {
    val restartComposer = composer.startRestartGroup(2080741862)
    var dirty = if (changed and 6 == 0) {
        (if (restartComposer.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(expandState)) 32 else 16
    }
    // The body is skipped only when bits 1 and 4 are set and bit 0 is clear. With both arguments
    // unchanged, dirty = 2 or 16 = 18, so the body is skipped unless forced. If state changed,
    // dirty = 4 or 16 = 20, which masks to 16, so the body runs.
    if (restartComposer.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
        restartComposer.startReplaceGroup(-1881943916)
        ContentBox.render(
            if (!state.isMenuAvailable()) {
                Modifier
            } else {
                OooO0OO_2.OooO00o(
                    OooO00o_2.OooO00o(MenuGestureBlock(state, null)),
                    state.menuState,
                    MenuContentBlock(state, null),
                    MenuEventBlock(state, null),
                    MenuStateLambda(3, state)
                )
            },
            expandState, restartComposer, dirty and 0x70)
        restartComposer.endReplaceGroup()
    } else {
        restartComposer.skipToGroupEnd()
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // Restart block used on recomposition
        scope.OooO0Oo = ContextMenuRestart(state, expandState, changed)
    }
}
