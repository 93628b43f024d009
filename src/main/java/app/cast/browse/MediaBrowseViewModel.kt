/*
 * Keeps the browsed media map and the cast connection flag in LiveData that outlives activity
 * recreation. A status listener is registered with CastListeners on construction and removed in
 * onCleared, so events stop arriving once the view model is discarded.
 */
package app.cast.browse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import remote.common.media.local.LocalMediaItem
import java.util.ArrayList
import java.util.LinkedHashMap
import app.billing.CastListeners
import app.billing.StatusEvent

/** Holds media list and connection status across activity recreation. */
class MediaBrowseViewModel : ViewModel() {
    /** Grouped media by folder. */
    val groupedMedia = MutableLiveData<LinkedHashMap<String, ArrayList<LocalMediaItem>>>()

    /** Cast connection status. */
    val isConnected = MutableLiveData<Boolean>()

    private val statusListener = CastListeners.StatusListener { event, data ->
        if (event === StatusEvent.STATUS) {
            // Only STATUS events are handled, and their data is cast to Boolean. postValue lets
            // the listener fire on any thread.
            isConnected.postValue(data as Boolean)
        }
    }

    init {
        CastListeners.register(statusListener)
    }

    /**
     * Unregisters here so CastListeners does not keep calling into a cleared view model.
     */
    override fun onCleared() {
        CastListeners.remove(statusListener)
    }
}
