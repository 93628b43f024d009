// Stand-in for the Connect SDK's DeviceServiceReachability: checks in the background that a device's address
// still answers and tells its listener once when it stops answering.
package com.connectsdk.etc.helper;

import java.net.InetAddress;

public class DeviceServiceReachability {
    public interface DeviceServiceReachabilityListener {
        void onLoseReachability(DeviceServiceReachability reachability);
    }

    private static final int INTERVAL_MS = 10000;
    private final String host;
    private final DeviceServiceReachabilityListener listener;
    private volatile Thread thread;

    public DeviceServiceReachability(String ipAddress, DeviceServiceReachabilityListener listener) {
        int colon = ipAddress.indexOf(':');
        this.host = colon > 0 && ipAddress.indexOf(':', colon + 1) < 0 ? ipAddress.substring(0, colon) : ipAddress;
        this.listener = listener;
    }

    public synchronized void start() {
        if (thread != null) return;
        Thread t = new Thread(() -> {
            while (thread == Thread.currentThread()) {
                try {
                    Thread.sleep(INTERVAL_MS);
                    if (thread != Thread.currentThread()) return;
                    if (!InetAddress.getByName(host).isReachable(INTERVAL_MS / 2)) {
                        thread = null;
                        if (listener != null) listener.onLoseReachability(this);
                        return;
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    // name not resolved: try again next round
                }
            }
        }, "reachability " + host);
        t.setDaemon(true);
        thread = t;
        t.start();
    }

    public synchronized void stop() {
        Thread t = thread;
        thread = null;
        if (t != null) t.interrupt();
    }
}
