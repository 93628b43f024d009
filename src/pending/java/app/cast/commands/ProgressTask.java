/*
 * Repeating step: each run calls Oooo000 with OooO00o on the poller's OooO0o0, then posts itself
 * again.
 */
package app.cast.commands;

import java.util.TimerTask;

public final class ProgressTask extends TimerTask {
    public final com.google.android.gms.cast.framework.media.OooO0oo_2 poller;

    public ProgressTask(com.google.android.gms.cast.framework.media.OooO0oo_2 poller) {
        this.poller = poller;
    }

    @Override
    public final void run() {
        com.google.android.gms.cast.framework.media.OooO0oo_2 p = this.poller;
        p.OooO0o0.Oooo000(p.OooO00o);
        // Posting itself to the same handler makes the task recur after a delay of OooO0O0, for as
        // long as each run reaches this line.
        p.OooO0o0.OooO0O0.postDelayed(this, p.OooO0O0);
    }
}
