/*
 * Relays cast status events into LiveData: a listener registered on construction posts each STATUS
 * event's Boolean and is removed when the ViewModel is cleared.
 */
package com.dalvevan.lg.remote.presentation.cast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.CastListeners
import app.billing.StatusEvent

class PlaybackStatusViewModel : ViewModel() {

    val statusLiveData = MutableLiveData<Boolean>()

    val statusListener = object : CastListeners.StatusListener {
        override fun onEvent(event: StatusEvent, param: Any) {
            if (event == StatusEvent.STATUS) {
                // postValue allows posting from any thread; a non-Boolean param throws
                // ClassCastException.
                statusLiveData.postValue(param as Boolean)
            }
        }
    }

    init {
        CastListeners.addListener(statusListener)
    }

    override fun onCleared() {
        CastListeners.removeListener(statusListener)
    }
}
