/*
 * Implements a two-argument function whose meaning is chosen by kind. With kind 0 it is a
 * composable lambda body: p1 is the Composer, p2 the changed flags, primary the first callback for
 * ActionDialog and secondary the FragmentActivity. Any other kind handles a token check result: p1
 * is validity, p2 the HTTP code, primary the remote model and secondary the device id. That branch
 * updates HttpsRemoteController's shared retryCount, status and handlers. Every cast is unchecked,
 * so callers must pass exactly these types or a ClassCastException follows.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.mirror.ui

import actions.ActivityAction
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentActivity
import callbacks.DeviceCallback
import com.adjust.sdk.OooOoO_2
import controller.HttpsRemoteController
import controller.TokenCheckDelayRunnable
import log.Logger
import model.ConnectionStatus
import model.RemoteEvent

/**
 * Callback whose behaviour depends on [kind]: 0 renders the action dialog for an activity,
 * any other value handles the result of a token check.
 */
class TokenCheckCallback(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // This is Compose's skip check. The body runs unless the changed flags say the
                // inputs are unchanged and skipping is allowed; in that case the group is skipped.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val activity = secondary as FragmentActivity
                    val activityChanged = composer.changedInstance(activity)
                    var onClose = composer.rememberedValue()
                    // The close action is cached in the slot table. It is rebuilt only when a
                    // different activity instance arrives or nothing has been stored yet.
                    if (activityChanged || onClose === Composer.Empty) {
                        onClose = ActivityAction(7, activity)
                        composer.updateRememberedValue(onClose)
                    }
                    ActionDialog(
                        primary as () -> Unit,
                        onClose as () -> Unit,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val isValid = p1 as Boolean
                val htmlCode = p2 as Int
                val id = secondary as String
                val remoteModel = primary as String
                if (isValid) {
                    Logger.log("HttpsRemoteController", "token is OK! start check volume support")
                    val callback = DeviceCallback(19, id)

                    // Volume-support checking starts 300 ms later on the work handler, while the
                    // connected status below is sent at once.
                    HttpsRemoteController.workHandler.postDelayed(
                        TokenCheckDelayRunnable(id, remoteModel, 0, callback),
                        300L
                    )

                    HttpsRemoteController.notifyStatus(
                        id,
                        RemoteEvent.Type.DEVICE_STATUS,
                        ConnectionStatus.CONNECTED,
                        null
                    )
                    HttpsRemoteController.retryCount = 0
                } else if (htmlCode == 403) {
                    HttpsRemoteController.handleTokenInvalid(id)
                    HttpsRemoteController.retryCount = 0
                } else {
                    val retryLimit = 10
                    // Below 10, a new check is posted after 200 ms. At 10 or more, the token is
                    // treated as expired and the count is reset to 0.
                    if (HttpsRemoteController.retryCount < retryLimit) {
                        Logger.log(
                            "HttpsRemoteController",
                            "checkTokenValid failed, retry count=${HttpsRemoteController.retryCount}"
                        )
                        HttpsRemoteController.retryHandler.postDelayed(
                            OooOoO_2(9, remoteModel, id),
                            200L
                        )
                    } else {
                        Logger.log("HttpsRemoteController", "token is invalid, maybe out of date")
                        HttpsRemoteController.handleTokenInvalid(id)
                        HttpsRemoteController.retryCount = 0
                    }
                }
                return Unit
            }
        }
    }
}
