/*
 * Calls onFinished once, 60 seconds after start, and does nothing on its one-second ticks.
 */
package app.support

import android.os.CountDownTimer

class TimeoutCountDownTimer(val onFinished: () -> Unit) : CountDownTimer(60000L, 1000L) {
    override fun onFinish() = onFinished()
    override fun onTick(millis: Long) = Unit
}
