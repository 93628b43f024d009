package app.remote.control

import androidx.compose.runtime.Composer
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderHeaderBar
import kotlin.jvm.functions.Function5

class LoadingSpecRenderer : Function5<ActionModifier, RemoteKeyHandler, RemoteCapabilities, Composer?, Int, Unit> {
    /**
     * Renders the header bar in the high-contrast scheme. title1 is the changed mask, kept at bits
     * 1–9 plus a forced 3072.
     */
    override fun invoke(
        title: ActionModifier,
        backIcon: RemoteKeyHandler,
        selected: RemoteCapabilities,
        composer: Composer?,
        title1: Int,
    ) = renderHeaderBar(
        modifier = title,
        actions = backIcon,
        caps = selected,
        colorScheme = ColorSchemes.highContrastScheme,
        composer,
        (title1 and 14) or 3072 or (title1 and 112) or (title1 and 896),
    )
}
