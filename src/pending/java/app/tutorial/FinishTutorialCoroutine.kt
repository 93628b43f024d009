package app.tutorial

import androidx.lifecycle.Lifecycle
import app.ads2.AdConfig2
import app.ads2.AdPlacement
import app.ads2.InterstitialAdManager
import app.remote.ui.ActionRunner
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
            if (!AppReviewUtil.isSystemReviewInProgress() &&
                !InterstitialAdManager.isShowing &&
                activity.hasWindowFocus() &&
                activity.lifecycle.currentState >= Lifecycle.State.RESUMED
            ) {
                if (AdConfig2.canShowTutorialInterstitial()) {
                    InterstitialAdManager.showAd(activity, AdPlacement.TutorialRate, ActionRunner(9, activity))
                } else {
                    TutorialActivity.closeTutorial(activity)
                }
                // Exactly one of the two actions runs per call.
                return
            }
            delay(50L)
        }
    }
}
