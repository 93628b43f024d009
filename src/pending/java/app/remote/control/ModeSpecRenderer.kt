package app.remote.control

import androidx.compose.runtime.Composer
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.CrownedTopEdge
import app.remote.ui3.renderSortBar
import kotlin.jvm.functions.Function5

class ModeSpecRenderer(private val mode: Int) :
    Function5<ActionModifier, RemoteKeyHandler, RemoteCapabilities, Composer?, Int, Unit> {
    /**
     * Only mode 0 draws CrownedTopEdgeActions with the fallback scheme. Every other value, not
     * just 1, draws the sort bar with the light scheme.
     */
    override fun invoke(
        modifier: ActionModifier,
        actions: RemoteKeyHandler,
        caps: RemoteCapabilities,
        composer: Composer?,
        changed: Int,
    ) = when (mode) {
        // Both branches mask changed the same way: bits 1–9 kept, 3072 forced on.
        0 -> CrownedTopEdge.CrownedTopEdgeActions(
            modifier = modifier,
            actions = actions,
            caps = caps,
            colorScheme = ColorSchemes.fallbackScheme,
            composer = composer,
            changed = (changed and 14) or 3072 or (changed and 112) or (changed and 896),
        )

        else -> renderSortBar(
            modifier = modifier,
            actions = actions,
            caps = caps,
            colorScheme = ColorSchemes.lightScheme,
            composer,
            (changed and 14) or 3072 or (changed and 112) or (changed and 896),
        )
    }
}
