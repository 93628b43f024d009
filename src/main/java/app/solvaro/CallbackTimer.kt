/*
 * One-minute countdown that ignores its one-second ticks and calls onFinished when it completes.
 */
package app.solvaro

import android.os.CountDownTimer

class CallbackTimer(val onFinished: () -> Unit) : CountDownTimer(60000L, 1000L) {
    override fun onFinish() {
        onFinished()
    }

    override fun onTick(millisUntilFinished: Long) {}
}
