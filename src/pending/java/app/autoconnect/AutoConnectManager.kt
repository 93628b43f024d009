package app.autoconnect

import android.os.Handler
import android.os.HandlerThread
import app.analytics.DeviceAnalytics
import app.concurrent.CoroutineContexts
import app.device.DeviceEvent
import app.events.DeviceEventListener
import app.storage.SpUtils
import app.tasks.ScheduledTask
import kotlinx.coroutines.CoroutineScope

object AutoConnectManager : DeviceEventListener {
    val scope = CoroutineScope(CoroutineContexts.create())
    val handlerThread = HandlerThread("auto_connect_manager")
    lateinit var handler: Handler
    var autoConnectDevice: String = ""
    var callback: (() -> Unit)? = null
    var pendingConnect: Boolean = false
    var scanPending: Boolean = false
    val defaultSource: AutoConnectSource = AutoConnectSource.APP_LAUNCHER
    lateinit var spUtils: SpUtils
    var ignorePowerOn: Boolean = true

    /**
     * 处理设备状态事件
     *
     * 在有待处理的自动连接时，根据事件状态安排自动连接或重置扫描状态。
     *
     * @param event 设备状态事件
     */
    override fun onDeviceEvent(event: DeviceEvent) {
        // This branches on ordinal, so reordering the DeviceStatus constants changes which events
        // match.
        when (event.status.ordinal) {
            0 -> {
                if (pendingConnect) {
                    if (ignorePowerOn || AutoConnectManager.defaultSource == AutoConnectSource.POWER_ON) {
                        // An empty autoConnectDevice means no target is stored, so nothing is
                        // scheduled.
                        if (autoConnectDevice.isNotEmpty()) {
                            scheduleAutoConnect()
                        }
                    }
                }
            }

            5 -> {
                // This resets only the scan flag and analytics; pendingConnect stays set.
                if (pendingConnect) {
                    scanPending = false
                    DeviceAnalytics.resetAutoConnecting()
                }
            }

            else -> {}
        }
    }

    /**
     * 向处理线程投递任务
     */
    @Synchronized
    fun scheduleAutoConnect() {
        // handler is lateinit, so calling this before it is assigned throws
        // UninitializedPropertyAccessException.
        handler.post(ScheduledTask(1))
    }
}
