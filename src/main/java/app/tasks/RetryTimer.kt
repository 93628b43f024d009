/*
 * Stops the ConnectionManager search once the given duration has passed; ticks do nothing.
 */
package app.tasks

import android.os.CountDownTimer

class RetryTimer(
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture,countDownInterval){
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        ConnectionManager.stopSearch()
    }
}
