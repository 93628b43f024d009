@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings.ui

import app.compose.functions.ActionModifier
import androidx.compose.runtime.Composer
import com.dalvevan.lg.remote.R

/**
 * Contents of the settings options group card.
 */
internal class SettingsGroupContent(
    private val onClick: Function0<Unit>,
    private val uiState: SettingsUiState,
    private val onRestore: Function0<Unit>,
) : Function3<ActionModifier, Composer, Int, Unit> {
    override fun invoke(enabled: ActionModifier, composer: Composer, flags: Int) {
        // Mask 0x11 tests bits 0 and 4. If shouldExecute declines, the group is skipped and its
        // earlier output kept.
        if (composer.shouldExecute(flags and 0x11 != 16, flags and 1)) {
            SettingsIconItem(R.drawable.icon_subscription, R.string.manage_subscription, onClick, composer, 0)
            // The divider sits only between the subscription row and the restore row.
            SettingsDivider(0, composer)
            RestoreItem(uiState.isRestoring, onRestore, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
