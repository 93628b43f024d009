package com.dalvevan.lg.remote.presentation.channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cast3.UniversalDeviceManager
import app.control.BrandDevice
import app.device.HubDevice
import app.device.DeviceStatus
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.Launcher
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.feature.channel.apps.AppListLoader
import com.dalvevan.lg.remote.feature.channel.apps.AppsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The Apps tab's state: which screen shows (no TV, a TV without an app list, the list, a failed
 * request, a TV with no apps) and the apps of the connected TV from [AppsRepository].
 */
class AppsViewModel : ViewModel() {

    /** The order is read by ordinal: the states from List on (2, 3, 4) have a TV to refresh. */
    enum class DisplayState { Disconnected, TVNotSupport, List, Failure, Empty }

    var displayState: DisplayState = DisplayState.Disconnected
        private set

    /** Each new display state, for the fragment to redraw. */
    val appsData = MutableLiveData<DisplayState>()

    val isRefreshing = MutableLiveData(false)

    val appsFlow: Flow<List<AppItem>> = AppsRepository.appsFlow.map { it.apps }

    private fun connectedDevice(): HubDevice? = UniversalDeviceManager.devices.firstOrNull { it.status == DeviceStatus.CONNECTED }

    /** The Connect SDK device of the connected TV (the hub keeps it with its brand), or null. */
    private fun connectSdkDevice(): ConnectableDevice? = (connectedDevice()?.rawDevice as? BrandDevice)?.device

    /** A TV is connected and its protocol lists and launches apps. */
    fun isDeviceReady(): Boolean {
        return connectSdkDevice()?.getCapability(Launcher::class.java) != null
    }

    private fun show(state: DisplayState) {
        displayState = state
        appsData.postValue(state)
    }

    /** Shows the connected TV's apps, cached ones first; without a TV, the connect prompt. */
    fun loadApps() {
        val device = connectedDevice()
        if (device == null) {
            show(DisplayState.Disconnected)
            return
        }
        if (!isDeviceReady()) {
            show(DisplayState.TVNotSupport)
            return
        }
        isRefreshing.postValue(true)
        AppListLoader.load(device.id, connectSdkDevice()!!) { ok ->
            show(
                when {
                    AppsRepository.apps.isNotEmpty() -> DisplayState.List
                    ok -> DisplayState.Empty
                    else -> DisplayState.Failure
                }
            )
            isRefreshing.postValue(false)
        }
    }

    fun refreshApps() = loadApps()

    /** Launches [item] on the connected TV; false when no TV can take it. */
    fun launch(item: AppItem, done: ((Boolean) -> Unit)? = null): Boolean {
        val raw = connectSdkDevice() ?: return false
        AppListLoader.launch(raw, item, done)
        return true
    }
}
