package app.remote.control

import androidx.compose.runtime.Composer
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderFooterBar
import kotlin.jvm.functions.Function5

class ListSpecRenderer : Function5<ActionModifier, RemoteKeyHandler, RemoteCapabilities, Composer?, Int, Unit> {
    /**
     * Renders the footer bar in the deep scheme. title1 carries changed, masked to bits 1–9 with
     * 3072 always set.
     */
    override fun invoke(
        title: ActionModifier,
        backIcon: RemoteKeyHandler,
        selected: RemoteCapabilities,
        composer: Composer?,
        title1: Int,
    ) = renderFooterBar(
        modifier = title,
        actions = backIcon,
        caps = selected,
        colorScheme = ColorSchemes.deepScheme,
        composer,
        (title1 and 14) or 3072 or (title1 and 112) or (title1 and 896),
    )
}
