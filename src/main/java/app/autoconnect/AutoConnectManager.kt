package app.autoconnect

import android.os.Handler
import android.os.HandlerThread
import app.attribution.DeviceEventLogger
import app.connection.observer.ConnectionCallback
import app.device.HubDevice
import app.tasks.ScheduledTask
import app.ui4.PrefsStore
import device.model.ConnectionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive

object AutoConnectManager : ConnectionCallback {
    private var currentScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The auto-connect scope. The Application cancels it when it ends; a later start in the same
     * process (a test runner starts one Application per test) gets a new one.
     */
    val scope: CoroutineScope
        @Synchronized get() {
            if (!currentScope.isActive) currentScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
            return currentScope
        }
    val handlerThread = util.HubThread("auto_connect_manager")
    lateinit var handler: Handler
    var deviceName: String = ""
    var adLoader: (() -> Unit)? = null
    // An auto-connect to the remembered TV is pending: set for each run of the app, cleared once a TV
    // is connected or the user connects one.
    var started: Boolean = true
    var pendingStop: Boolean = false
    val defaultSource: AutoConnectSource = AutoConnectSource.APP_LAUNCHER
    lateinit var spUtils: PrefsStore
    var allowNonPowerOn: Boolean = true

    /**
     * 处理设备状态事件
     *
     * 在有待处理的自动连接时，根据事件状态安排自动连接或重置扫描状态。
     *
     * @param event 设备状态事件
     */
    override fun onEvent(event: ConnectionEvent) {
        when (event.type) {
            ConnectionEvent.EventType.DEVICE_LIST -> {
                if (started) {
                    if (allowNonPowerOn || AutoConnectManager.defaultSource == AutoConnectSource.POWER_ON) {
                        // An empty deviceName means no target is stored, so nothing is
                        // scheduled.
                        if (deviceName.isNotEmpty()) {
                            scheduleAutoConnect()
                        }
                    }
                }
            }

            ConnectionEvent.EventType.SEARCH_FINISH -> {
                // This resets only the stop flag and analytics; started stays set.
                if (started) {
                    pendingStop = false
                    DeviceEventLogger.resetAutoConnecting()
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

    /**
     * The hub could not connect [device]. While it is the auto-connect target, the attempt ends
     * here; pendingStop stays set until the search finishes, so the next search tries again.
     */
    fun onConnectFailed(device: HubDevice) {
        if (started && device.id == deviceName) {
            DeviceEventLogger.resetAutoConnecting()
        }
    }
}

/** What started an auto-connect. */
enum class AutoConnectSource { APP_LAUNCHER, POWER_ON }
