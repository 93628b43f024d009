/*
 * Ten seconds after start(), posts ConnectionManager.onConnectTimeout for deviceId to
 * ConnectionManager's handler.
 */
package app.tasks

import android.os.CountDownTimer

class ConnectTimeoutTimer(
    val deviceId: String
) : CountDownTimer(10000,10000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {

        ConnectionManager.handler.post { ConnectionManager.onConnectTimeout(deviceId) }
    }
}
