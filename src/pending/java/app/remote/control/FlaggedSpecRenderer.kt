package app.remote.control

import androidx.compose.runtime.Composer
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.TouchPadComposables
import kotlin.jvm.functions.Function5

class FlaggedSpecRenderer(private val enabled: Boolean) : Function5<ActionModifier, RemoteKeyHandler, RemoteCapabilities, Composer?, Int, Unit> {
    override fun invoke(
        modifier: ActionModifier,
        actions: RemoteKeyHandler,
        caps: RemoteCapabilities,
        composer: Composer?,
        changed: Int,
    ) {
        // enabled is fixed at construction and passed through unchanged. changed keeps bits 1–9
        // and always gains 3072, as in the other renderers.
        TouchPadComposables.TouchPadScreen(
            modifier = modifier,
            actions = actions,
            caps = caps,
            colorScheme = ColorSchemes.paleScheme,
            enabled = enabled,
            composer,
            (changed and 14) or 3072 or (changed and 112) or (changed and 896),
        )
    }
}
