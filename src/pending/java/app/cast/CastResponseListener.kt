package app.cast

import app.cast.provider.CastCallback
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

/**
 * Minimal adapter bridging ConnectSDK's typed response listener to the simpler
 * [CastCallback.onCommandResult] method.
 */
class CastResponseListener(
    val callback: CastCallback?,
    val url: String,
) : ResponseListener<Any> {
    /**
     * Response body and error details are dropped; only success or failure reaches the callback,
     * keyed by url.
     */
    override fun onSuccess(response: Any?) { callback?.onCommandResult(url, true) }
    override fun onError(error: ServiceCommandError?) { callback?.onCommandResult(url, false) }
}
