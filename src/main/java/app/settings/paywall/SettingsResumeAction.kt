package app.settings.paywall

import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import app.feedback.FeedbackUrlBuilder
import app.ui4.AppUtils

/**
 * Settings actions: mode 0 refreshes the paywall state while the fragment is resumed,
 * any other mode opens the feedback form.
 */
class SettingsResumeAction(
    val fragment: SettingsFragment,
    val mode: Int,
) : Function0<Unit>
{
    override fun invoke() {
        if (mode == 0) {
            // Refreshing only while resumed skips calls that arrive after the fragment has paused.
            if (fragment.isResumed) {
                fragment.refreshPurchaseState()
            }
            return
        }
        
        // Every non-zero mode opens the feedback form.
        AppUtils.openUrl(fragment.requireContext(), FeedbackUrlBuilder.buildFeedbackUrl())
    }
}
