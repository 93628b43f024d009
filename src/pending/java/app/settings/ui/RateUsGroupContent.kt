@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings.ui

import app.compose.functions.ActionModifier
import androidx.compose.runtime.Composer
import com.dalvevan.lg.remote.R

/**
 * Contents of the rate-us group card.
 */
internal class RateUsGroupContent(
    private val onRateClick: Function0<Unit>,
) : Function3<ActionModifier, Composer, Int, Unit> {
    override fun invoke(enabled: ActionModifier, composer: Composer, flags: Int) {
        // Shows a single rate-us row. When shouldExecute returns false, the group is skipped and
        // its earlier output kept.
        if (composer.shouldExecute(flags and 0x11 != 16, flags and 1)) {
            SettingsIconItem(R.drawable.icon_rate_us, R.string.rate_us, onRateClick, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
