/*
 * Waits 30 s and ignores ticks, then re-requests the manager's ad only if its stored request type
 * may still show.
 */
package ads.init

import android.os.CountDownTimer

class PromoTimer(
    val state: NativeAdManager
) : CountDownTimer(30_000, 1_000) {
    override fun onTick(millisUntilFinished: Long) = Unit
    override fun onFinish() {
        val type = state.requestType
        if (type != null && PromoManager.canShow(type)) {
            state.request()
        }
    }
}
