package app.scheduler;

import app.reconnect.ConnectionManager;

/**
 * {@link Runnable} that either refreshes the favorites or updates and
 * publishes the Wi-Fi state, depending on {@link #kind}.
 */
public final class SchedulerTask implements Runnable {
    public final int kind;

    public SchedulerTask(final int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                FavoritesHelper.refresh(true);
                break;
            // Every non-zero kind takes this branch. The Wi-Fi state is updated before it is
            // published, so listeners receive the new value.
            default:
                final ConnectionManager networkCore = ConnectionManager.INSTANCE;
                ConnectionManager.updateWifiState();
                ConnectionManager.notifyWifiState(networkCore);
                break;
        }
    }
}
