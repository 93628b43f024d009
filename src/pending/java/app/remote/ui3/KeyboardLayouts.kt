package app.remote.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chart.KeyRowsLayout
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler
import app.remote.keys.KeyActionLambda
import app.remote.recompose.RestartGroupLambda

object KeyboardLayouts {
    /**
     * Three rows of four. The trailing null keeps the last row the same length as the others.
     */
    @JvmField
    val keyRows: List<List<RemoteKey?>> = listOf(
        listOf(RemoteKey.NUM_0, RemoteKey.NUM_1, RemoteKey.NUM_2, RemoteKey.NUM_3),
        listOf(
            RemoteKey.NUM_4,
            RemoteKey.NUM_5,
            RemoteKey.NUM_6,
            RemoteKey.NUM_7
        ),
        listOf(
            RemoteKey.NUM_8,
            RemoteKey.NUM_9,
            RemoteKey.LIVE_TV,
            null
        )
    )

    /** Number pad built from [keyRows]. */
    @JvmStatic
    fun KeyboardScreen(
        actions: RemoteKeyHandler,
        modifier: Modifier.OooO00o_2?,
        composer: Composer,
        value: Int
    ) {
        val production = composer.startRestartGroup(-2001613889)
        // 48 is always ORed in, so bits 4–5 are set whatever the caller passed.
        val tmp2 = (if (production.OooOoO(actions)) 4 else 2) or value or 48
        var currentModifier = modifier
        if (production.OooOOo(tmp2 and 1, (tmp2 and 19) != 18)) {
            val defaultModifier = Modifier.OooO00o_2.Oooo0O0
            val keypadKeys = setOf(RemoteKey.LIVE_TV)
            val actionsChanged = production.OooOoO(actions)
            var onKeyClick = production.OooOo()
            // The click lambda is rebuilt only when actions is reported as changed or the slot is
            // empty. Otherwise the stored instance is reused.
            if (actionsChanged || onKeyClick === androidx.compose.runtime.Composer.Empty) {
                onKeyClick = KeyActionLambda(5, actions)
                production.OooOOoo(onKeyClick)
            }
            KeyRowsLayout(
                keyRows,
                defaultModifier,
                keypadKeys,
                null,
                onKeyClick as Function1<RemoteKey, Unit>,
                null,
                production,
                432,
                40
            )
            // This is assigned after layout so that the restart lambda receives the default
            // modifier. On a skipped pass it keeps the caller's modifier.
            currentModifier = defaultModifier
        } else {
            production.OooOooo()
        }
        production.o000oOoO()?.let {
            // The restart lambda receives the original value, not tmp2.
            it.OooO0Oo = RestartGroupLambda(value, 3, actions, currentModifier)
        }
    }
}
