/*
 * Forwards a ConnectSDK response to CastCallback.onStateResult with the stored url, true on
 * success and false on error; a null callback ignores both.
 */
package app.cast

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class StateResponseListener(
    val callback: CastCallback?,
    val url: String,
) : ResponseListener<Any> {
    override fun onSuccess(response: Any?) { callback?.onStateResult(url, true) }
    override fun onError(error: ServiceCommandError?) { callback?.onStateResult(url, false) }
}
