/*
 * Relays the registry's STATUS events to observers as Boolean LiveData, registering its listener
 * when the view model is created and removing it in onCleared.
 */
package com.dalvevan.lg.remote.presentation.cast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import paywall.CastDeviceRegistry
import paywall.PaywallEvent

class StatusViewModel : ViewModel() {
    val statusLiveData = MutableLiveData<Boolean>()
    val statusListener = object : CastDeviceRegistry.CastDeviceListener {
        override fun onEvent(status: PaywallEvent, value: Any) {
            if (status == PaywallEvent.STATUS) {
                // postValue allows delivery from any thread; a value that is not a Boolean throws
                // here.
                statusLiveData.postValue(value as Boolean)
            }
        }
    }
    init {
        CastDeviceRegistry.addListener(statusListener)
    }
    override fun onCleared() {
        CastDeviceRegistry.removeListener(statusListener)
    }
}
