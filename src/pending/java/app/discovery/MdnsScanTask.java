package app.discovery;

import android.net.nsd.NsdManager;

import logging.Logger2;
import iot.MdnsDiscoverTask;
import iot.MdnsDiscoveryListener;
import iot.MdnsScanner;

/**
 * Starts mDNS discovery on the shared scanner; does nothing when there is no scanner or a scan is
 * running.
 */
public final class MdnsScanTask implements Runnable {
    @Override
    public final void run() {
        MdnsScanner iotScanner = DiscoveryManager.iotScanner;
        if (iotScanner != null && !iotScanner.scanning) {
            // The flag is set before any work so a second run that arrives meanwhile returns at
            // once.
            iotScanner.scanning = true;
            if (iotScanner.nsdManager == null) {
                Object systemService = iotScanner.context.getApplicationContext().getSystemService("servicediscovery");
                iotScanner.nsdManager = systemService instanceof NsdManager ? (NsdManager) systemService : null;
            }
            NsdManager manager = iotScanner.nsdManager;
            if (manager == null) {
                Logger2.warn("IotMdnsScanner", "NsdManager unavailable");
                // Reset so that a later run can try again.
                iotScanner.scanning = false;
                return;
            }
            // Start discovery for each service type, 350 ms apart
            long delay = 0L;
            for (String serviceType : MdnsScanner.SERVICE_TYPES) {
                MdnsDiscoveryListener listener = new MdnsDiscoveryListener(iotScanner);
                // Replaces any listener already stored for this type. Starts fall at 0, 350, 700
                // ms for the first three types.
                iotScanner.listeners.put(serviceType, listener);
                iotScanner.handler.postDelayed(new MdnsDiscoverTask(iotScanner, manager, serviceType, listener), delay);
                delay += 350L;
            }
        }
    }
}
