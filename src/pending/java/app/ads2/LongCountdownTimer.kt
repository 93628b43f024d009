/*
 * After 30 seconds, re-requests the owner's ad if the show gate still allows its request type.
 */
package app.ads2

import android.os.CountDownTimer

class LongCountdownTimer(
    val owner: NativeAdManager
) : CountDownTimer(30_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        if (AdShowGate.canShow(owner.requestType)) {
            owner.requestAd()
        }
    }
}
