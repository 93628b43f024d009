/*
 * Runs one of several fixed, argument-free calls chosen by an integer code, so one Runnable type
 * can carry different deferred actions to be executed later.
 */
package app.media2;

import app.discovery.IotDiscovery;
import cast.stats.CastEventType;
import cast.stats.CastStats;
import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.inmobi.media.Lm;
import com.inmobi.media.X3;
import com.inmobi.media.Y5;
import iot.discovery.NsdDiscovery;

/**
 * Runnable that performs one of several parameterless actions selected by the action value.
 */
public final class DeferredActionTask implements Runnable {

    public final int action;

    public DeferredActionTask(final int action) { this.action = action; }

    @Override
    public final void run() {
        // Codes 0 to 4 each select a named call; any other value, such as 5 or -1, falls to the
        // default branch.
        switch(action) {
            case 0:
                AirPlayController.runCloseAndReconnect();
                break;
            case 1:
                CastStats.countCastEvent(CastEventType.PHOTO);
                break;
            case 2:
                // The field is read once into a local so the null check and the stopDiscovery call
                // use the same reference; when it is null, nothing runs.
                final NsdDiscovery instance = IotDiscovery.networkMonitor;
                if (instance != null) instance.stopDiscovery();
                break;
            case 3:
                Lm.d();
                break;
            case 4:
                X3.a();
                break;
            default:
                Y5.J();
                break;
        }
    }
}
