package app.remote.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.chart.KeyRowsLayout
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler

/**
 * The number keyboard's rows: 0 to 9 in rows of four, then LIVE TV, which shows as a labelled key.
 */
object KeyboardLayouts {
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

    /**
     * The keyboard screen: [keyRows] on app/chart's KeyRowsLayout, each key sent through [actions].
     * The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
     * here as the composable it was. The modifier passed is not read: the layout gets the plain
     * Modifier.
     */
    @Composable
    @JvmStatic
    fun KeyboardScreen(
        actions: RemoteKeyHandler,
        modifier: Modifier? = null,
    ) {
        val defaultModifier = Modifier
        val keypadKeys = setOf(RemoteKey.LIVE_TV)
        // The click lambda is rebuilt only when the handler changes (KeyActionLambda case 5,
        // merged: one key press through the handler).
        val onKeyClick = remember(actions) { { key: RemoteKey -> actions.onKey(key) } }
        KeyRowsLayout(
            keyRows,
            defaultModifier,
            keypadKeys,
            null,
            onKeyClick,
        )
    }
}
