/*
 * Fills the settings group card with a subscription row and a restore row, with a divider between
 * them.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import app.promo.SettingsUiState
import com.dalvevan.lg.remote.R

/**
 * Contents of the settings options group card.
 */
@Composable
internal fun SettingsGroupContent(
    onClick: () -> Unit,
    uiState: SettingsUiState,
    onRestore: () -> Unit,
) {
    SettingsIconItem(R.drawable.icon_subscription, R.string.manage_subscription, onClick)
    SettingsDivider()
    // The restore row gets the in-progress flag so it can reflect a running restore.
    RestoreItem(uiState.isRestoring, onRestore)
}
