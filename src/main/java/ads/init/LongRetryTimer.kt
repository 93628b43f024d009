/*
 * Waits 15 seconds with no per-tick work, then calls InterstitialAdManager.loadAd with the stored
 * placement.
 */
package ads.init

import android.os.CountDownTimer

class LongRetryTimer(
    private val placement: AdPlacement?) : CountDownTimer(15000, 1000L) { //长时间重试

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() { //15s后重新加载广告
        InterstitialAdManager.loadAd(placement)
    }

}
