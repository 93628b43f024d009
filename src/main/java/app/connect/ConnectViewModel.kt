/*
 * Feeds a device picker screen by turning shared connection state into LiveData. Events that
 * ConnectionManager pushes to the registered listener become device lists, Wi-Fi visibility,
 * search-finish times and pairing errors. The connection-state and connected-device flows of
 * ConnectedDeviceHolder are combined into playState. The listener is added in init and removed in
 * onCleared, so it is registered for as long as the ViewModel lives. User actions such as search,
 * connect and PIN entry are passed on to the shared managers.
 */
package app.connect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autoconnect.AutoConnectManager
import app.cast.devices.ConnectedDeviceHolder
import app.cast3.UniversalDeviceManager
import app.connection.observer.ConnectionCallback
import app.device.DeviceEvent
import app.network.NetworkDetector
import app.tasks.ConnectionManager
import app.tasks.RetryTimer
import app.ui4.Logger2
import device.model.ConnectionEvent
import device.model.DeviceContainer
import device.model.DeviceItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ConnectViewModel : ViewModel() {

    /**
     * token is a millisecond timestamp, so two statuses with the same state and device still
     * differ as data class values.
     */
    data class DeviceStatusParam(
        val status: ConnectionEvent.ConnectionState, val device: DeviceItem?, val token: Long
    )

    data class DeviceErrorParam(val errorType: ConnectionEvent.ErrorType, val device: DeviceItem)

    class StatusFlowCollector(val viewModel: ConnectViewModel) : FlowCollector<DeviceStatusParam> {
        override suspend fun emit(value: DeviceStatusParam) {
            // The token built in combine is replaced here with the delivery time, so playState
            // always records when the status reached this collector.
            val tkn = System.currentTimeMillis()
            val st = value.status
            viewModel.playState.postValue(
                DeviceStatusParam(
                    st, value.device, tkn
                )
            )
        }
    }

    companion object {
        fun startSearch() {
            Logger2.logDebug("Connect|ALL|search", "startSearch")
            // The timer is stored in ConnectionManager.searchTimer before it starts, and it starts
            // whether or not Wi-Fi is connected.
            RetryTimer(10000, 1000).also { ConnectionManager.searchTimer = it }.start()
            UniversalDeviceManager.handler

            // Without Wi-Fi, no connector is asked to search, so only the timer runs.
            if(NetworkDetector.isWifiConnected())
                UniversalDeviceManager.connectors.forEach {
                    it.startSearch()
                }
        }
    }

    val pendingEvents: ArrayList<DeviceContainer> = arrayListOf()

    val devices = MutableLiveData<List<DeviceItem>>()
    val lastRefreshTime = MutableLiveData<Long>()
    val playState = MutableLiveData<DeviceStatusParam>()
    val pairDeviceInfo = MutableLiveData<DeviceErrorParam>()
    val showWifi = MutableLiveData<Boolean>()
    val searchDevices = MutableLiveData<Boolean>()
    val autoConnectManager = AutoConnectManager

    override fun onCleared() {
        ConnectionManager.listeners.remove(deviceListener)
    }

    private val deviceListener = object : ConnectionCallback {
        override fun onEvent(event: ConnectionEvent) {
            when (event.type) {
                ConnectionEvent.EventType.DEVICE_LIST -> devices.postValue(event.payload as List<DeviceItem>)
                // Status changes are not taken from this event; playState is fed by the flows
                // combined in init.
                ConnectionEvent.EventType.DEVICE_STATUS -> {}
                // Records the time the search ended and ignores its value.
                ConnectionEvent.EventType.SEARCH_FINISH -> {
                    searchDevices.postValue(false)
                    lastRefreshTime.postValue(System.currentTimeMillis())
                }
                ConnectionEvent.EventType.WIFI -> showWifi.postValue(event.payload as Boolean)
                ConnectionEvent.EventType.ERROR -> {
                    // For errors, the error type travels in value and the device travels in
                    // payload.
                    val errT = event.value as ConnectionEvent.ErrorType
                    val dev = event.payload as DeviceItem
                    pairDeviceInfo.postValue(DeviceErrorParam(errT, dev))
                }
            }
        }
    }

    /**
     * deviceListener is declared above this block, so it is already initialised when it is
     * registered here.
     */
    init {
        // The contains check keeps the same listener from being added twice.
        if (!ConnectionManager.listeners.contains(deviceListener))
            ConnectionManager.listeners.add(deviceListener)
        // combine connection state and connected device into status updates
        viewModelScope.launch {
            combine(
                ConnectedDeviceHolder.connectionStateFlow,
                ConnectedDeviceHolder.connectedDeviceFlow
            ) { status, device ->
                DeviceStatusParam(status, device, System.currentTimeMillis())
            }.collect(StatusFlowCollector(this@ConnectViewModel))
        }
    }

    /** The picker's refresh: a new search round, its spinner on until the search ends. */
    fun startDiscovery() {
        // The spinner turns off only when a SEARCH_FINISH event reaches deviceListener.
        searchDevices.postValue(true)
        startSearch()
    }

    /** A row was picked. */
    fun connect(device: DeviceItem) = ConnectionManager.connect(device)

    /** The PIN typed for the TV being paired goes to that TV. */
    fun submitPin(device: DeviceItem?, pin: String) {
        // With no device given, the first device in PAIRING state is used; if no device is
        // pairing, the method returns without sending anything.
        val target = device ?: ConnectionManager.getDevicesByStatus(ConnectionEvent.ConnectionState.PAIRING).firstOrNull() ?: return
        // Only the PIN length is logged, never its digits.
        Logger2.logDebug("Connect|${target.universalDevice.brand.name}|pair", "sendPin length=${pin.length}")
        UniversalDeviceManager.sendRemoteAction(target.universalDevice, DeviceEvent.CommandType.SEND_PAIR_KEY, pin)
    }

    /**
     * Writes the same LiveData that the WIFI event updates.
     */
    fun onWifiStateChange(enabled: Boolean) = showWifi.postValue(enabled)

    /**
     * The states are spread into ConnectionManager's vararg, so calling with no states passes an
     * empty array.
     */
    fun getDevicesByStatus(vararg states: ConnectionEvent.ConnectionState) = ConnectionManager.getDevicesByStatus(*states)
}
