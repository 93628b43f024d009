package app.connect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cast.devices.ConnectedDeviceHolder
import app.cast3.UniversalDeviceManager
import app.connection.observer.ConnectionCallback
import app.network.NetworkDetector
import app.tasks.ConnectionManager
import app.tasks.RetryTimer
import app.ui4.AppLogger
import device.model.DeviceContainer
import device.model.DeviceEvent
import device.model.DeviceItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ConnectViewModel : ViewModel() {

    data class DeviceStatusParam(
        val status: DeviceEvent.ConnectionState, val device: DeviceItem?, val token: Long
    )

    data class DeviceErrorParam(val errorType: DeviceEvent.ErrorType, val device: DeviceItem)

    class StatusFlowCollector(val viewModel: ConnectViewModel) : FlowCollector<DeviceStatusParam> {
        override suspend fun emit(value: DeviceStatusParam) {
            // The token is restamped when the value is delivered, replacing the time set inside
            // combine.
            val tkn = System.currentTimeMillis()
            val st = value.status
            // postValue allows emits from any thread; if several arrive before the main thread
            // runs, observers see only the last.
            viewModel.deviceStatus.postValue(
                DeviceStatusParam(
                    st, value.device, tkn
                )
            )
        }
    }

    companion object {
        fun startSearch() {
            AppLogger.logDebug("Connect|ALL|search", "startSearch")
            RetryTimer(10000, 1000).also { ConnectionManager.searchTimer = it }.start()
            UniversalDeviceManager.handler

            // Without Wi-Fi only the timer starts; no connector searches.
            if(NetworkDetector.isWifiConnected())
                UniversalDeviceManager.connectors.forEach {
                    it.startSearch()
                }
        }
    }

    private val pendingEvents: ArrayList<DeviceContainer> = arrayListOf()

    val devices = MutableLiveData<List<DeviceItem>>()
    val searchStartTime = MutableLiveData<Long>()
    val deviceStatus = MutableLiveData<DeviceStatusParam>()
    val errors = MutableLiveData<DeviceErrorParam>()
    val isSearching = MutableLiveData<Boolean>()

    /**
     * The shared listener list would otherwise keep this view model reachable after it is cleared.
     */
    override fun onCleared() {
        ConnectionManager.listeners.remove(deviceListener)
    }

    private val deviceListener = object : ConnectionCallback {
        override fun onEvent(event: DeviceEvent) {
            when (event.type) {
                DeviceEvent.Type.DEVICE_LIST -> devices.postValue(event.value as List<DeviceItem>)
                DeviceEvent.Type.DEVICES -> {}
                // Records the time the event was received and ignores its value.
                DeviceEvent.Type.START_TIME -> searchStartTime.postValue(System.currentTimeMillis())
                DeviceEvent.Type.SEARCHING -> isSearching.postValue(event.value as Boolean)
                // ERROR events must carry an ErrorType and a DeviceItem value, or these casts
                // throw.
                DeviceEvent.Type.ERROR -> {
                    val errT = event.errorType as DeviceEvent.ErrorType
                    val dev = event.value as DeviceItem
                    errors.postValue(DeviceErrorParam(errT, dev))
                }
            }
        }
    }

    /**
     * Property initializers and init run in declaration order, so deviceListener is already set
     * here.
     */
    init {
        // Skips a second registration so each event is posted once.
        if (!ConnectionManager.listeners.contains(deviceListener))
            ConnectionManager.listeners.add(deviceListener)
        // combine connection state and connected device into status updates
        viewModelScope.launch {
            // combine emits only after both flows have produced a value.
            combine(
                ConnectedDeviceHolder.connectionStateFlow,
                ConnectedDeviceHolder.connectedDeviceFlow
            ) { status, device ->
                DeviceStatusParam(status, device, System.currentTimeMillis())
            }.collect(StatusFlowCollector(this@ConnectViewModel))
        }
    }
}
