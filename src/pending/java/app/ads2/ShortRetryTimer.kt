package app.ads2

import android.os.CountDownTimer

/** Retries the interstitial load 3 seconds after a failed attempt. */
class ShortRetryTimer(
    val placement: AdPlacement?,
) : CountDownTimer(3_000, 1_000) {

    /**
     * No per-second work; only the finish matters.
     */
    override fun onTick(millisUntilFinished: Long) = Unit

    /**
     * Reloads for the same placement after the 3-second wait.
     */
    override fun onFinish() {
        InterstitialAdManager.loadAd(placement)
    }
}
