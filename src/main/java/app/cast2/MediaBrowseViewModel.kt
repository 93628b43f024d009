/*
 * Holds browse-screen media and a playing flag as LiveData. The flag follows registry STATUS
 * events through a listener that is added at construction and removed in onCleared.
 */
package app.cast2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import paywall.CastDeviceRegistry
import paywall.PaywallEvent
import remote.common.media.local.LocalMediaItem

class MediaBrowseViewModel : ViewModel() {
    val images = MutableLiveData<LinkedHashMap<String, ArrayList<LocalMediaItem>>>()
    val isPlaying = MutableLiveData<Boolean>()
    val statusListener = StatusListener()
    init {
        CastDeviceRegistry.addListener(statusListener)
    }

    inner class StatusListener : CastDeviceRegistry.CastDeviceListener {
        override fun onEvent(type: PaywallEvent, param: Any) {
            if(type == PaywallEvent.STATUS) {
                // postValue can be called from any thread. A STATUS event whose param is not a
                // Boolean throws here.
                isPlaying.postValue(param as Boolean)
            }
        }
    }

    override fun onCleared() {
        // Unregistering lets the registry drop this inner listener, which keeps a reference to the
        // ViewModel.
        CastDeviceRegistry.removeListener(statusListener)
    }
}
