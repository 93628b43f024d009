package app.remote.control

import androidx.compose.runtime.Composer
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderToggleItems
import kotlin.jvm.functions.Function5

class ConditionalSpecRenderer(private val enabled: Boolean) : Function5<ActionModifier, RemoteKeyHandler, RemoteCapabilities, Composer?, Int, Unit> {
    /**
     * When enabled is true this uses the transparent scheme, otherwise the light one. changed is
     * masked to 1022 (14 + 112 + 896, bits 1–9) without the 3072 the other renderers add.
     */
    override fun invoke(
        modifier: ActionModifier,
        actions: RemoteKeyHandler,
        caps: RemoteCapabilities,
        composer: Composer?,
        changed: Int,
    ) = renderToggleItems(
        modifier = modifier,
        actions = actions,
        caps = caps,
        colorScheme = if (enabled) ColorSchemes.transparentScheme else ColorSchemes.lightScheme,
        enabled = enabled,
        composer,
        changed and 1022,
    )
}
