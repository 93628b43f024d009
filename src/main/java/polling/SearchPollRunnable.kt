package polling

import airplay.search.TaldaZoImpl
import android.net.nsd.NsdManager

/**
 * The AirPlay search's poll (kind 2), which the dead-device timer posts every tick: restarts the NSD
 * discovery of the raop and airplay service types, so services that came back are found again.
 */
class SearchPollRunnable(val kind: Int) : Runnable {
    override fun run() {
        if (kind != 2 || !TaldaZoImpl.searching) return
        val nsd = TaldaZoImpl.nsdManager ?: return
        TaldaZoImpl.stopDiscovery(TaldaZoImpl.raopDiscoveryListener)
        TaldaZoImpl.stopDiscovery(TaldaZoImpl.airplayDiscoveryListener)
        try {
            nsd.discoverServices("_raop._tcp", NsdManager.PROTOCOL_DNS_SD, TaldaZoImpl.raopDiscoveryListener)
            nsd.discoverServices("_airplay._tcp", NsdManager.PROTOCOL_DNS_SD, TaldaZoImpl.airplayDiscoveryListener)
        } catch (e: RuntimeException) {
            // a listener still registered: the next tick tries again
        }
    }
}
