package app.input

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.callbacks.ListActionFunction
import app.event.DeviceEvent
import app.event.DeviceEventListener
import app.event.InputCommand
import app.runnable.InputEventRunnable
import com.dalvevan.lg.remote.receiver.fire.ReceiverMainRunnable

/**
 * handler is lateinit, so it must be set before the listener receives a matching event.
 */
object InputFacade {

    private lateinit var handler: Handler
    private var listAction: ListActionFunction? = null

    private val inputThread = HandlerThread("input_facade")
    private val mainHandler = Handler(Looper.getMainLooper())
    val receiver = ReceiverMainRunnable(1)

    // Forwards input source list events to the input handler
    private val eventListener = object : DeviceEventListener {
        override fun onEvent(event: DeviceEvent) {
            if (event.type == DeviceEvent.EventType.DEVICE_CUSTOM_EVENT) {
                if (event.source == InputCommand.InputSource.INPUT_SOURCE_LIST) {
                    // Only input source list custom events are forwarded; all other events are
                    // ignored.
                    handler.post(InputEventRunnable(1, event))
                }
            }
        }
    }

}
