/*
 * Holds the state behind the web browse screen: media items found by the URL extractor, and a
 * connection status flag fed by CastDeviceRegistry. The registry listener is added in init and
 * removed in onCleared, so it lasts as long as the view model. LiveData posts let both callbacks
 * deliver from any thread.
 */
package app.cast2

import java.lang.ref.WeakReference
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import paywall.CastDeviceRegistry
import paywall.PaywallEvent
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.urlextractor.ExtractorClient
import collection.Uninitialized
import remote.common.media.web.WebsiteMediaItem

class WebBrowseViewModel : ViewModel() {
    lateinit var extractorClient: ExtractorClient

    /**
     * Held weakly, so the retained view model does not keep a finished activity alive. Once the
     * activity is collected, get() returns null and the next call builds a new client.
     */
    private var clientActivity: WeakReference<WebBrowseActivity>? = null

    val mediaItems = MutableLiveData<List<WebsiteMediaItem>>()

    @Volatile
    var cachedValue: Any? = Uninitialized

    val statusLive = MutableLiveData<Boolean>()

    val castListener = object : CastDeviceRegistry.CastDeviceListener {
        override fun onEvent(event: PaywallEvent, param: Any) {
            when (event) {
                PaywallEvent.STATUS -> {
                    // For STATUS events, param must be a Boolean, or the cast throws
                    // ClassCastException. Other events are ignored.
                    statusLive.postValue(param as Boolean)
                }
                else -> {}
            }
        }
    }

    init {
        CastDeviceRegistry.addListener(castListener)
        CastDeviceRegistry.setProcessing(false)
    }

    override fun onCleared() {
        CastDeviceRegistry.removeListener(castListener)
    }

    fun getExtractorClient(activity: WebBrowseActivity): ExtractorClient {
        // Built for the activity passed. Later calls with the same activity return the same
        // client; a new activity instance gets a new client.
        if (!::extractorClient.isInitialized || clientActivity?.get() !== activity) {
            extractorClient = ExtractorClient(activity) { items ->
                mediaItems.postValue(items)
            }
            clientActivity = WeakReference(activity)
        }
        return extractorClient
    }
}
