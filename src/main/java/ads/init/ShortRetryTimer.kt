/*
 * Waits 3 seconds with no per-tick work, then calls InterstitialAdManager.loadAd with the stored
 * placement.
 */
package ads.init

import android.os.CountDownTimer

class ShortRetryTimer(
    private val placement: AdPlacement?) : CountDownTimer(3000, 1000L) { //短时间重试

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() { //3s后重新加载广告
        InterstitialAdManager.loadAd(placement)
    }

}
