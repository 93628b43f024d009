package com.dalvevan.lg.remote.presentation.cast

import androidx.lifecycle.OooOoO_2
import androidx.lifecycle.ViewModel
import app.billing.CastListeners
import app.billing.StatusEvent

class PlaybackStatusViewModel : ViewModel() {

    val statusLiveData = OooOoO_2<Boolean>()

    val statusListener = object : CastListeners.StatusListener {
        override fun onStateEvent(event: StatusEvent, param: Any) {
            // Other event types are dropped. For STATUS, param must be a Boolean or the cast
            // throws.
            if (event == StatusEvent.STATUS) {
                statusLiveData.postValue(param as Boolean)
            }
        }
    }

    init {
        CastListeners.addListener(statusListener)
    }

    /**
     * Unregisters so the listener does not outlive this ViewModel.
     */
    override fun onCleared() {
        CastListeners.removeListener(statusListener)
    }
}
