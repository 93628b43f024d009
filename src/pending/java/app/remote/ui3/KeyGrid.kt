@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import dramerex.o0000O0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chart.KeyRowsLayout
import app.compat.KeyPadUpdate
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler

object KeyGrid {
    /**
     * Three rows of four keys. Nulls pad the last row to width four.
     */
    val keyRows: List<List<RemoteKey?>> =
        o0000O0_2.OooOOO(
            arrayOf(
                o0000O0_2.OooOOO(arrayOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3)),
                o0000O0_2.OooOOO(arrayOf(RemoteKey.NUM_4, RemoteKey.NUM_5, RemoteKey.NUM_6, RemoteKey.NUM_7)),
                o0000O0_2.OooOOO(arrayOf(RemoteKey.NUM_8, RemoteKey.NUM_9, null, null)),
            ),
        )

    fun KeyPad(
        actions: RemoteKeyHandler,
        modifier: Modifier.Companion,
        composer: Composer,
        changed: Int,
    ) {
        val composerLookup = composer.startRestartGroup(1737771303)

        // 48 is always ORed in, so modifier's slot counts as known whatever changed holds.
        val changed2 = ((if (composerLookup.changedInstance(actions)) 4 else 2) or changed) or 48
        val modifier2: Modifier.Companion
        // Mask 19 equal to 18 leads to the else branch, which reuses the passed modifier.
        if (composerLookup.shouldExecute((changed2 and 19) != 18, changed2 and 1)) {
            // While composing, Modifier replaces the passed modifier, and KeyPadUpdate receives
            // that value.
            modifier2 = Modifier

            val rememberFlag = composerLookup.changedInstance(actions)
            var nextValue = composerLookup.rememberedValue()
            // The onKey reference is rebuilt only when actions changes. Otherwise KeyRowsLayout
            // keeps the same callback.
            if (rememberFlag || nextValue == androidx.compose.runtime.Composer.Empty) {
                nextValue = actions::onKey
                composerLookup.updateRememberedValue(nextValue)
            }

            KeyRowsLayout(keyRows, modifier2, null, null, nextValue as Function1<RemoteKey, Unit>, null, composerLookup, 48, 44)
        } else {
            composerLookup.skipToGroupEnd()
            modifier2 = modifier
        }

        val scopeAtEnd = composerLookup.endRestartGroup()
        if (scopeAtEnd != null) {
            scopeAtEnd.OooO0Oo = KeyPadUpdate(changed, 1, actions, modifier2)
        }
    }
}
