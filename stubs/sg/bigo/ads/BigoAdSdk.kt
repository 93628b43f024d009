// Stand-in for the Bigo Ads SDK's entry point (sg.bigo.ads, not served by the registry): the
// initialize call the Application makes. Init keeps the configuration and tells the listener on
// the main thread; no ad network is reached.
package sg.bigo.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import sg.bigo.ads.api.AdConfig

object BigoAdSdk {
    fun interface InitListener {
        fun onInitialized()
    }

    @Volatile
    var config: AdConfig? = null
        private set

    @JvmStatic
    fun isInitialized(): Boolean = config != null

    @JvmStatic
    fun initialize(context: Context, config: AdConfig, listener: InitListener?) {
        this.config = config
        Handler(Looper.getMainLooper()).post { listener?.onInitialized() }
    }
}
