package app.remote.control

import androidx.compose.runtime.Composer
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderTitleBar
import kotlin.jvm.functions.Function5

class PlainSpecRenderer : Function5<ActionModifier, RemoteKeyHandler, RemoteCapabilities, Composer?, Int, Unit> {
    /**
     * Draws the title bar with the muted scheme. changed keeps bits 1–9 (14 + 112 + 896 = 1022)
     * and always gains 3072.
     */
    override fun invoke(
        modifier: ActionModifier,
        actions: RemoteKeyHandler,
        caps: RemoteCapabilities,
        composer: Composer?,
        changed: Int,
    ) = renderTitleBar(
        modifier = modifier,
        actions = actions,
        caps = caps,
        colorScheme = ColorSchemes.mutedScheme,
        composer,
        (changed and 14) or 3072 or (changed and 112) or (changed and 896),
    )
}
