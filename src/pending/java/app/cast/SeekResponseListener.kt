/*
 * Ends a seek chain: the owner runs the target whether the seek succeeds or fails, so the
 * follow-up step happens in both cases.
 */
package app.cast

import app.lambda.FactorySupplier
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class SeekResponseListener(
    private val owner: CastPlayer,
    private val target: FactorySupplier,
) : ResponseListener<Any?> {
    override fun onError(error: ServiceCommandError?) {
        owner.runNow(target)
    }

    override fun onSuccess(result: Any?) {
        owner.runNow(target)
    }
}
