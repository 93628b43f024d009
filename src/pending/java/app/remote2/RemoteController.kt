package app.remote2

import dramerex.OooOo0o_2
import airplay.mirror.CallbackRunnable
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.cast.RemoteConnectTask
import event.DeviceEvent
import event.DeviceStatus
import event.RouteMessage
import logging.Logger2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

object RemoteController {
    val workerThread = HandlerThread("https_remote_controller_thread")
    val mainHandler = Handler(Looper.getMainLooper())
    val eventListeners: MutableList<EventListener?> = OooOo0o_2.OooOO0O()
    var retryCount = 0
    var state = 0
    lateinit var workHandler: Handler
    var lastMessage = ""
    val items = ArrayList<Any?>()

    interface EventListener {
        fun onEvent(ip: String?, event: DeviceEvent)
    }

    fun sendPin(deviceId: String, ip: String?) {
        workHandler.post(PlayOrConnectRunnable(ip, deviceId, 1))
    }

    fun connect(deviceId: String, ip: String, appId: String, callback: Function1<Int, Unit>?) {
        workHandler.post(LaunchAppRunnable(ip, deviceId, 0, appId, callback))
    }

    fun dispatchEvent(ip: String?, type: DeviceEvent.EventType?, status: Enum<*>?, msg: Any?) {
        workHandler.post(RemoteTask(ip, type, 1, status, msg))
    }

    fun disconnect(ip: String?) {
        workHandler.post(RemoteConnectTask(ip, 2))
    }

    fun sendMediaCommand(deviceId: String?, ip: String?, command: String?, callback: Function1<String?, Unit>?) {
        workHandler.post(RemoteTask(ip, command, 0, deviceId, callback))
    }

    fun retryConnect(ip: String?, callback: Function0<Unit?>?) {
        if (retryCount < 5) {
            Logger2.log("HttpsRemoteController", "retry count=" + retryCount)
            mainHandler.postDelayed(CallbackRunnable(1, callback), 200L)
        } else {
            retryCount = 0
            dispatchEvent(ip, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
            dispatchEvent(ip, DeviceEvent.EventType.ERROR, RouteMessage.CONNECT_FAILED, null)
        }
    }
}
