/*
 * Composable content for the subscription settings group. It emits a titled header wired to
 * onClick, then a spacer, then the subscription info with its content callback, in that order.
 * Unlike the promo rows, it never asks the composer about the scope: changed 16 may skip, while 17
 * forces execution.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.promo

import androidx.compose.runtime.Composer
import layout.ColumnContentScope

class SubscriptionSettingsGroup(
    private val onClick: () -> Unit,
    private val subscriptionState: SettingsUiState,
    private val content: () -> Unit
) : (ColumnContentScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnContentScope, composer: Composer, changed: Int) {
        // Runs the content only when it is not skipped for unchanged parameters
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            SettingsTitle(
                com.dalvevan.lg.remote.R.drawable.icon_subscription,
                com.dalvevan.lg.remote.R.string.manage_subscription,
                onClick,
                composer,
                0
            )
            Spacer(0, composer)
            SettingsContent(subscriptionState.subscriptionInfo, content, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
