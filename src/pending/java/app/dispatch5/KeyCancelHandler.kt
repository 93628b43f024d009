/*
 * Serves, according to kind, as a D-pad key listener or as a cancel action for an HTTP call, and
 * also as that call's callback. With kind 0, invoke turns arrow keys into move codes on the
 * direction handler and opens the navigator on center. Any other kind cancels the call. The
 * Callback methods resume the continuation in holder with the response or the IO error.
 */
package app.dispatch5

import android.view.InputDevice
import android.view.KeyEvent
import app.coroutines.CancellableContinuation
import app.events3.DirectionHandler
import app.snapping.FlagSupplier
import app.ui.support.KeyEventArgs
import app.ui.support.MeasurementSource
import http.Call
import http.Callback
import http.HttpResponse
import java.io.IOException

class KeyCancelHandler(
    val kind: Int,
    val handler: Any?,
    val holder: Any?,
) : (Any?) -> Any?, Callback {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val args = p1 as KeyEventArgs
            val event = args.event
            val device = event.device
            var consumed = false
            // Other events return false, so they pass on unhandled.
            if (device != null && device.supportsSource(InputDevice.SOURCE_DPAD) &&
                !device.isVirtual && MeasurementSource.keyEventType(event) == 2 &&
                event.source != InputDevice.SOURCE_KEYBOARD) {
                val handler = handler as DirectionHandler
                // Direction codes passed on: 5 up, 6 down, 3 left, 4 right
                consumed = when {
                    FlagSupplier.matchesKeyCode(KeyEvent.KEYCODE_DPAD_UP, event) ->
                        handler.move(5)
                    FlagSupplier.matchesKeyCode(KeyEvent.KEYCODE_DPAD_DOWN, event) ->
                        handler.move(6)
                    FlagSupplier.matchesKeyCode(KeyEvent.KEYCODE_DPAD_LEFT, event) ->
                        handler.move(3)
                    FlagSupplier.matchesKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT, event) ->
                        handler.move(4)
                    // Center moves nothing and still reports the event consumed, even when
                    // navigator is null.
                    FlagSupplier.matchesKeyCode(KeyEvent.KEYCODE_DPAD_CENTER, event) -> {
                        (holder as SubscribeViewModel).navigator?.show()
                        true
                    }
                    else -> false
                }
            }
            consumed
        }
        else -> {
            // Errors thrown by cancel are swallowed, so this branch always returns Unit.
            try {
                (handler as Call).cancel()
            } catch (_: Throwable) {
            }
            Unit
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // Failures on a cancelled call are dropped instead of resuming the continuation.
        if (!call.isCanceled()) {
            (holder as CancellableContinuation<HttpResponse>).resumeWith(Result.failure(e))
        }
    }

    /**
     * The response resumes the continuation with no cancellation check.
     */
    override fun onResponse(call: Call, response: HttpResponse) {
        (holder as CancellableContinuation<HttpResponse>).resumeWith(Result.success(response))
    }
}
