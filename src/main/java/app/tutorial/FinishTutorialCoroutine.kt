package app.tutorial

import androidx.lifecycle.Lifecycle
import ads.init.AdConfig2
import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import kotlinx.coroutines.delay

internal class FinishTutorialCoroutine(
    private val activity: TutorialActivity,
) {
    // Polls every 50 ms until no review flow or ad is showing and the activity is focused and resumed.
    suspend fun run() {
        while (true) {
            // All four conditions are rechecked together each pass; there is no timeout, so the
            // loop keeps waiting as long as any one fails.
            if (!AppReviewUtil.isSystemReviewInProgress &&
                !InterstitialAdManager.isAdShowing() &&
                activity.hasWindowFocus() &&
                activity.lifecycle.currentState >= Lifecycle.State.RESUMED
            ) {
                if (AdConfig2.isTutorialInterstitialAllowed()) {
                    // The close action is app.remote.ui.ActionRunner case 9 (merged class), un-merged here.
                    InterstitialAdManager.showAd(activity, AdPlacement.TutorialRate) { activity.reportTutorialClosed() }
                } else {
                    activity.reportTutorialClosed()
                }
                // Exactly one of the two actions runs per call.
                return
            }
            delay(50L)
        }
    }
}
