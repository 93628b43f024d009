/*
 * Restarts network service discovery for RAOP and AirPlay services, using the manager, the two
 * listeners and the searching flag kept as statics in TaldaZoImpl. A running search is stopped
 * first. Discovery is then tried up to 10 times, 500 ms apart, until one attempt completes without
 * throwing.
 */
package taldazo;

import android.net.nsd.NsdManager;

import airplay.search.TaldaZoImpl;
import app.ui4.Logger2;

public final class TaldaZoTask implements Runnable {
    @Override
    public final void run() {
        try {
            // Static fields from TaldaZoImpl are accessed directly
            boolean searching = TaldaZoImpl.searching;
            NsdManager.DiscoveryListener airplayListener = TaldaZoImpl.airplayDiscoveryListener;
            NsdManager.DiscoveryListener raopListener = TaldaZoImpl.raopDiscoveryListener;
            // Both listeners are stopped first because each is handed to discoverServices again
            // below, and NsdManager rejects a listener that is already registered.
            if (searching) {
                Logger2.INSTANCE.getInstance().getClass();
                Logger2.log("TaldaZoImpl", "stop search");
                TaldaZoImpl.stopDiscovery(raopListener);
                TaldaZoImpl.stopDiscovery(airplayListener);
            }
            TaldaZoImpl.searching = true;
            int i = 0;
            // raopStarted stops a retry from starting RAOP a second time when only the later
            // AirPlay call threw.
            boolean raopStarted = false;

            // Retry loop for discoverServices
            while (i < 10) {
                try {
                    Logger2 logger2 = Logger2.INSTANCE.getInstance();
                    String msg = "try discovery raop, retry= " + i;
                    logger2.getClass();
                    Logger2.log("TaldaZoImpl", msg);

                    NsdManager nsdManager = TaldaZoImpl.nsdManager;
                    if (nsdManager != null && !raopStarted) {
                        nsdManager.discoverServices("_raop._tcp.", NsdManager.PROTOCOL_DNS_SD, raopListener);
                        raopStarted = true;
                    }
                    NsdManager nsdManager2 = TaldaZoImpl.nsdManager;
                    if (nsdManager2 != null) {
                        nsdManager2.discoverServices("_airplay._tcp.", NsdManager.PROTOCOL_DNS_SD, airplayListener);
                    }
                    // A null nsdManager also returns here on the first try, starting nothing while
                    // searching stays true.
                    return; // Exit loop on success
                } catch (Exception e) {
                    Thread.sleep(500);
                    // After 10 failed attempts the loop simply ends. An interrupt during the sleep
                    // escapes as an unchecked throw through rethrow.
                    i++;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Thread.sleep) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
