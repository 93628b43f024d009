package app.settings.ui

import androidx.compose.runtime.Composable
import com.dalvevan.lg.remote.R

/**
 * Contents of the rate-us group card.
 */
@Composable
internal fun RateUsGroupContent(onRateClick: () -> Unit) {
    // Shows a single rate-us row.
    SettingsIconItem(R.drawable.icon_rate_us, R.string.rate_us, onRateClick)
}
