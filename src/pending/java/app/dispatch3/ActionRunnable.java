/*
 * Holds a target, an argument and a boolean, and on run picks one of three calls by the integer
 * type, so the call can be posted to a handler and run later. Type 0 hands a session-ended event
 * to an ik callback, type 1 passes a list to a static TTAppEventLogger method, and any other type
 * calls ub.b.
 */
package app.dispatch3;

import android.os.Bundle;

import com.inmobi.media.ik;
import com.inmobi.media.ub;
import com.tiktok.appevents.TTAppEventLogger;

import java.util.List;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;
    public final Object argument;

    /**
     * The casts in run rely on target and argument matching the type given here; a mismatch only
     * fails, with ClassCastException, when run executes.
     */
    public ActionRunnable(int type, Object target, Object argument, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((ik) this.target).onSessionEnded(this.flag, (Bundle) this.argument);
                return;
            case 1:
                TTAppEventLogger.OooOO0O((TTAppEventLogger) this.target, (List) this.argument, this.flag);
                return;
            default:
                boolean value = this.flag;
                String text = (String) this.argument;
                ub.b((ub) this.target, value, text);
                return;
        }
    }

    /**
     * Fixes the type at 1, so run takes the logger branch.
     */
    public ActionRunnable(TTAppEventLogger tTAppEventLogger, List list, boolean z) {
        type = 1;
        target = tTAppEventLogger;
        argument = list;
        flag = z;
    }
}
