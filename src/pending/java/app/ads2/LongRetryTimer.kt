package app.ads2

import android.os.CountDownTimer

/** Retries the interstitial load 15 seconds after the failed-attempt limit is reached. */
class LongRetryTimer(
    val placement: AdPlacement?,
) : CountDownTimer(15_000, 1_000) {

    /**
     * No per-second work; only the finish matters.
     */
    override fun onTick(millisUntilFinished: Long) = Unit

    /**
     * Reloads for the same placement after the 15-second wait.
     */
    override fun onFinish() {
        InterstitialAdManager.loadAd(placement)
    }
}
