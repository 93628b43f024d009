/*
 * Dismisses the loading dialog and then calls its finish listener, one second after the timer is
 * started; ticks do nothing.
 */
package app.loading

import android.os.CountDownTimer
import com.dalvevan.lg.remote.presentation.common.dialog.AdLoadingDialog

class DialogTimeoutTimer(val dialog: AdLoadingDialog) : CountDownTimer(1000, 1000) {

    override fun onFinish() {
        dialog.dismissSafely()
        dialog.countDownTimerFinishListener?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
