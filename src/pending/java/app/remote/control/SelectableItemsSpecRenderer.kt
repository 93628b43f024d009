package app.remote.control

import androidx.compose.runtime.Composer
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderSelectableItems
import kotlin.jvm.functions.Function5

class SelectableItemsSpecRenderer(private val enabled: Boolean) : Function5<ActionModifier, RemoteKeyHandler, RemoteCapabilities, Composer?, Int, Unit> {
    override fun invoke(
        modifier: ActionModifier,
        actions: RemoteKeyHandler,
        caps: RemoteCapabilities,
        composer: Composer?,
        changed: Int,
    ) {
        // Keeps the three 3-bit fields of changed (14, 112, 896, bits 1–9) and always sets 3072
        // (bits 10–11), whatever the caller passed there.
        renderSelectableItems(
            modifier = modifier,
            actions = actions,
            caps = caps,
            colorScheme = ColorSchemes.softScheme,
            enabled = enabled,
            composer,
            (changed and 14) or 3072 or (changed and 112) or (changed and 896),
        )
    }
}
