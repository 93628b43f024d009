/*
 * Runnable that only calls DiscoveryManager.runDiscovery.
 */
package app.discovery;

public final class DiscoveryRunTask implements Runnable {
    @Override
    public final void run() {
        DiscoveryManager.runDiscovery();
    }
}
