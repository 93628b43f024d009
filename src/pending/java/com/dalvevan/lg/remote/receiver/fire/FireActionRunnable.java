/*
 * Lets one Runnable class carry several unrelated parameterless static actions, picked by a small
 * integer fixed at construction.
 */
package com.dalvevan.lg.remote.receiver.fire;

import app.cast.analytics.CastDeviceType;
import app.cast.analytics.CastStatistics;

import com.inmobi.media.Lm;
import com.inmobi.media.X3;
import com.inmobi.media.Y5;

public final class FireActionRunnable implements Runnable
{
    public final int index;
    
    public FireActionRunnable(final int index) {
        this.index = index;
    }
    
    private final void noOp() {}
    
    @Override
    public final void run() {
        // Index 0 runs the install timeout and index 2 records a VIDEO cast statistic. Indexes 3
        // and 4 call into the com.inmobi.media package, and any index outside 0..4 goes to Y5.J.
        switch (this.index) {
            default: {
                Y5.J();
                return;
            }
            case 4: {
                X3.a();
                return;
            }
            case 3: {
                Lm.d();
                return;
            }
            case 2: {
                // break only leaves the switch, so run ends right after recording, exactly as if
                // it had returned.
                CastStatistics.trackEvent(CastDeviceType.VIDEO);
                break;
            }
            case 1: {
                break;
            }
            case 0: {
                FireReceiverController$startInstallPoll$runnable$1.runInstallTimeout();
                return;
            }
        }
    }
}
