/*
 * Seeks forward ten seconds from the position the device reports, and hands the seek's outcome to
 * a SeekResponseListener. If the position query fails or returns null, the owner runs the target
 * right away without seeking.
 */
package app.cast

import app.lambda.FactorySupplier
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class SeekForwardListener(
    private val owner: CastPlayer,
    private val target: FactorySupplier,
    private val control: MediaControl,
    private val listener: SeekResponseListener,
) : MediaControl.PositionListener {
    override fun onError(error: ServiceCommandError?) {
        owner.runNow(target)
    }

    override fun onSuccess(result: Any?) {
        val position = result as Long?
        if (position != null) {
            control.seek(position + 10000, listener)
        } else {
            owner.runNow(target)
        }
    }
}
