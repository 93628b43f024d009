/*
 * Reports a command's outcome to an optional callback under a fixed key: true on success and false
 * on error. A null callback turns both into no-ops.
 */
package app.cast

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import events.CastCallback

class ResultReportListener(private val callback: CastCallback?, private val key: String) : ResponseListener<Any?> {
    override fun onError(error: ServiceCommandError?) {
        callback?.onResult(key, false)
    }

    override fun onSuccess(result: Any?) {
        callback?.onResult(key, true)
    }

}
