/*
 * Counts down five seconds once, then reruns Tizen pairing on the UI thread for the client's
 * service.
 */
package app.tizen

import android.os.CountDownTimer
import com.connectsdk.core.Util
import com.connectsdk.service.TizenPairingRunnable

class PairingTimeoutTimer(val client: TizenRemoteClient) : CountDownTimer(5000, 5000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        Util.runOnUI(TizenPairingRunnable(client.tizenService))
    }

}
