/*
 * Retries the owner's ad request after 3 seconds, provided the show gate allows its request type.
 */
package app.ads2

import android.os.CountDownTimer

class ShortCountdownTimer(
    val owner: NativeAdManager
) : CountDownTimer(3_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        if (AdShowGate.canShow(owner.requestType)) {
            owner.requestAd()
        }
    }
}
