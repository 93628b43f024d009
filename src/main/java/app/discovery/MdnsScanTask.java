/*
 * Runnable that starts network service discovery on the shared NsdDiscovery from IotDiscovery, if
 * one exists and is not already running, by registering a fresh NsdListener per service type and
 * scheduling an NsdStartTask for each.
 */
package app.discovery;

import android.content.Context;
import android.net.nsd.NsdManager;

import logging.Logger;
import iot.discovery.NsdStartTask;
import iot.discovery.NsdListener;
import iot.discovery.NsdDiscovery;

public final class MdnsScanTask implements Runnable {
    @Override
    public final void run() {
        NsdDiscovery iotScanner = IotDiscovery.networkMonitor;
        // The running flag is set before any work, so a second run during the scan does nothing.
        if (iotScanner != null && !iotScanner.running) {
            iotScanner.running = true;
            // Resolved lazily from the application context and cached; a service that is not an
            // NsdManager leaves it null.
            if (iotScanner.nsdManager == null) {
                Object systemService = iotScanner.context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
                iotScanner.nsdManager = systemService instanceof NsdManager ? (NsdManager) systemService : null;
            }
            NsdManager manager = iotScanner.nsdManager;
            if (manager == null) {
                Logger.logWarning("IotMdnsScanner", "NsdManager unavailable");
                // Clearing the flag lets a later run retry.
                iotScanner.running = false;
                return;
            }
            // Start discovery for each service type, 350 ms apart
            long delay = 0L;
            for (String serviceType : NsdDiscovery.serviceTypes) {
                NsdListener listener = new NsdListener(iotScanner);
                iotScanner.listeners.put(serviceType, listener);
                // With three service types the starts are posted at 0, 350 and 700 ms.
                iotScanner.mainHandler.postDelayed(new NsdStartTask(iotScanner, manager, serviceType, listener), delay);
                delay += 350L;
            }
        }
    }
}
