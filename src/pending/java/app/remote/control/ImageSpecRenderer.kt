package app.remote.control

import androidx.compose.runtime.Composer
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderFilterBar
import kotlin.jvm.functions.Function5

class ImageSpecRenderer : Function5<ActionModifier, RemoteKeyHandler, RemoteCapabilities, Composer?, Int, Unit> {
    /**
     * Renders the filter bar in the dark scheme. title1 is changed, keeping bits 1–9 and forcing
     * the 3072 bits on.
     */
    override fun invoke(
        title: ActionModifier,
        backIcon: RemoteKeyHandler,
        selected: RemoteCapabilities,
        composer: Composer?,
        title1: Int,
    ) = renderFilterBar(
        modifier = title,
        actions = backIcon,
        caps = selected,
        colorScheme = ColorSchemes.darkScheme,
        composer,
        (title1 and 14) or 3072 or (title1 and 112) or (title1 and 896),
    )
}
