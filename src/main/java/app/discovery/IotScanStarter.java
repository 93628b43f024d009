/*
 * Runnable that asks IotDiscovery to start a scan immediately each time it runs.
 */
package app.discovery;

public final class IotScanStarter implements Runnable {
    @Override
    public void run() {
        IotDiscovery.triggerScanNow();
    }
}
