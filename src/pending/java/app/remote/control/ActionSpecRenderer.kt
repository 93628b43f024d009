package app.remote.control

import androidx.compose.runtime.Composer
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderTabRow
import kotlin.jvm.functions.Function5

class ActionSpecRenderer : Function5<ActionModifier, RemoteKeyHandler, RemoteCapabilities, Composer?, Int, Unit> {
    /**
     * The parameter names differ, but the positions match the other renderers: title is the
     * modifier, backIcon the handler, selected the capabilities, title1 changed.
     */
    override fun invoke(
        title: ActionModifier,
        backIcon: RemoteKeyHandler,
        selected: RemoteCapabilities,
        composer: Composer?,
        title1: Int,
    ) = renderTabRow(
        modifier = title,
        actions = backIcon,
        caps = selected,
        colorScheme = ColorSchemes.brightScheme,
        composer,
        (title1 and 14) or 3072 or (title1 and 112) or (title1 and 896),
    )
}
