/*
 * Turns connection events and device status flows into LiveData streams for the UI. A listener
 * registered with ConnectionManager in init sends each event kind to one LiveData through
 * postValue, so events may arrive on any thread, and onCleared removes that listener again. A
 * coroutine in viewModelScope combines the held device status with the held device item and posts
 * each pair with a fresh timestamp through StatusFlowCollector. The companion starts a search
 * timer and, when the network is connected, asks every driver to search.
 */
package remote.connect

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceContainer
import app.device.DeviceEvent
import app.device.DeviceItem
import app.devicecontrol.DeviceControl
import app.input.InputCommand
import app.log.Logger2
import app.network.NetworkStatus
import app.reconnect.ConnectionListener
import app.reconnect.ConnectionManager
import app.reconnect.SearchTimer
import app.status.DeviceStatusHolder
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ConnectViewModel : ViewModel() {
    private val deviceListener: ConnectionListener = object : ConnectionListener {
        override fun onDeviceEvent(event: DeviceEvent) {
            event.let {
                when (it.kind) {
                    DeviceEvent.EventKind.TIMESTAMP -> timestampLiveData.postValue(System.currentTimeMillis())
                    DeviceEvent.EventKind.DEVICE_LIST -> devicesLiveData.postValue(it.payload as List<DeviceItem>)
                    // Info events post a pending device only when their value is REQUIRE_PAIRING;
                    // any other info value is dropped.
                    DeviceEvent.EventKind.DEVICE_INFO -> if (it.value == InputCommand.InputSource.REQUIRE_PAIRING) pendingDeviceLiveData.postValue((it.payload as DeviceItem))
                    DeviceEvent.EventKind.DEVICE_ERROR -> {
                        // A retry delay is built only for a positive retrySeconds, so null or 0
                        // gives a null retryDelay, while 5 gives RetryDelay(5).
                        val errorParam = DeviceErrorParam(
                            errorType = it.value as DeviceEvent.ErrorType,
                            device = it.payload as DeviceItem,
                            retryDelay = it.retrySeconds?.takeIf { secs -> secs > 0 }?.let { secs -> RetryDelay(secs) }
                        )
                        errorLiveData.postValue(errorParam)
                    }
                    DeviceEvent.EventKind.DEVICE_STATUS -> booleanLiveData.postValue(it.payload as Boolean)
                    // the remaining event kind is ignored here
                    else -> {}
                }
            }


        }
    }
    val listeners = ArrayList<DeviceContainer>()
    override fun onCleared() {
        // Without this removal the manager would keep the listener and go on posting into the
        // LiveData of a cleared view model.
        ConnectionManager.listeners.remove(deviceListener)
    }

    /**
     * Equality and hash code follow the wrapped function, so two wrappers around the same function
     * compare equal.
     */
    class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override val functionDelegate: Function<*>
            get() = function

        override fun onChanged(value: Any?) {
            function(value)
        }


        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.functionDelegate
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    class RetryDelay(val seconds: Int) {
        /**
         * The deadline is fixed at construction on the elapsed-realtime clock, e.g. 3 seconds at
         * an elapsedRealtime of 100000 gives 103000.
         */
        val deadlineMillis = seconds * 1000L + SystemClock.elapsedRealtime()
    }

    data class DeviceErrorParam(
        val errorType: DeviceEvent.ErrorType, val device: DeviceItem,
        val retryDelay: RetryDelay?
    )

    data class DeviceStatusParam(val status: DeviceEvent.DeviceStatus, val device: DeviceItem?, val token: Long)

    class StatusFlowCollector(private val viewModel: ConnectViewModel) :
        FlowCollector<DeviceStatusParam> {
        override suspend fun emit(value: DeviceStatusParam) {
            // The incoming token is replaced by the current time, so two posts with the same
            // status and device still differ.
            val param = DeviceStatusParam(value.status, value.device, System.currentTimeMillis())
            viewModel.statusLiveData.postValue(param)
        }
    }

    val devicesLiveData = MutableLiveData<List<DeviceItem>>()
    val timestampLiveData = MutableLiveData<Long>()
    val statusLiveData = MutableLiveData<DeviceStatusParam>()
    val pendingDeviceLiveData = MutableLiveData<DeviceItem>()
    val errorLiveData = MutableLiveData<DeviceErrorParam>()
    val booleanLiveData= MutableLiveData<Boolean>()

    /**
     * This block must stay below the LiveData declarations, since an event delivered to the
     * listener before they are set would find them null.
     */
    init {
        ConnectionManager.listeners.let {
            // The check keeps the same listener from being added twice.
            if (!it.contains(deviceListener)) {
                it.add(deviceListener)
            }
        }
        viewModelScope.launch {
            val collector = StatusFlowCollector(this@ConnectViewModel)
            // combine emits once both flows have a value, then again whenever either of them
            // changes.
            combine(DeviceStatusHolder.deviceStatus, DeviceStatusHolder.deviceItem)
            { status, device -> DeviceStatusParam(status, device, System.currentTimeMillis()) }.collect(collector)
        }
    }

    companion object {

        fun startSearch() {
            Logger2.log("Connect|ALL|search", "startSearch")
            val timer = SearchTimer(10_000L, 1_000L)
            // The timer is stored on ConnectionManager before it is started.
            ConnectionManager.searchTimer = timer
            timer.start()
            // The timer starts even when offline, but the drivers are asked to search only while
            // NetworkStatus reports a connection.
            if (NetworkStatus.isConnected) for (driver in DeviceControl.drivers) driver.startSearch()
        }
    }
}
