/*
 * Re-sends the system-information request for a SonyLegacyService after a 403 reply, reaching the
 * service through the ConnectionRefreshListener that scheduled this runnable.
 */
package com.connectsdk.service;

public final class ConnectedRetryRunnable implements Runnable {
    public final ConnectionRefreshListener owner;

    public ConnectedRetryRunnable(ConnectionRefreshListener connectionRefreshListener) {
        this.owner = connectionRefreshListener;
    }

    public final void run() {
        SonyLegacyService sonyLegacyService = this.owner.owner;
        // The request is skipped if connected was cleared during the delay.
        if (sonyLegacyService.connected) {
            sonyLegacyService.requestSystemInformation(null);
        }
    }
}
