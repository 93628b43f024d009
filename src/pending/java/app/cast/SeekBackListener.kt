/*
 * Seeks back ten seconds from the position the device reports, clamped at zero, and hands the
 * seek's outcome to a SeekResponseListener. When the position query fails or returns null, the
 * owner runs the target at once without seeking.
 */
package app.cast

import app.lambda.FactorySupplier
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class SeekBackListener(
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
            // For example, 65000 seeks to 55000, and 4000 seeks to 0.
            control.seek((position - 10000).coerceAtLeast(0L), listener)
        } else {
            owner.runNow(target)
        }
    }
}
