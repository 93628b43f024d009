package app.input

import util.HubThread
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.cast3.UniversalDeviceManager
import app.device.HubDevice
import app.device.DeviceCallback
import app.device.DeviceCommand
import app.device.DeviceEvent
import com.dalvevan.lg.remote.platform.connection.display.TvInputItem

/**
 * handler is lateinit, so it must be set before the listener receives a matching event.
 */
object InputFacade {

    lateinit var handler: Handler
    /** Waits for the TV's input list; answered once, by the list or by the timeout. */
    var pendingListener: ((List<TvInputItem>) -> Unit)? = null

    val inputThread = HubThread("input_facade")
    val mainHandler = Handler(Looper.getMainLooper())
    /** The timeout: a listener still waiting gets an empty list. */
    val receiver = InputFacadeClearTask()

    // Forwards input source list events to the input handler
    val eventListener = object : DeviceCallback {
        override fun onDeviceEvent(event: DeviceCommand) {
            if (event.type == DeviceCommand.EventType.CUSTOM) {
                if (event.value == DeviceEvent.EventKey.INPUT_SOURCE_LIST) {
                    // Only input source list custom events are forwarded; all other events are
                    // ignored.
                    handler.post(InputListUpdateTask(event))
                }
            }
        }
    }

    /**
     * Asks [device] for its inputs; [listener] gets them on the main thread, or an empty list when
     * the TV has not answered within ten seconds. A newer request replaces a waiting one.
     */
    fun requestInputList(device: HubDevice, listener: (List<TvInputItem>) -> Unit) {
        handler.removeCallbacks(receiver)
        pendingListener = listener
        handler.postDelayed(receiver, 10000L)
        UniversalDeviceManager.sendRemoteAction(device, DeviceEvent.EventKey.INPUT_SOURCE_LIST, null)
    }

}
