/*
 * Holds one string and an action code, and when run passes that string to one of two handlers.
 */
package app.media2;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.mbridge.msdk.config.component.common.file.a;

/**
 * Runnable that forwards a string to the handler selected by the action value.
 */
public final class DelayedStringTask implements Runnable {
    public final int action;
    public final String text;

    public DelayedStringTask(final String text, final int action) {
        this.action = action;
        this.text = text;
    }

    @Override
    public final void run() {
        // Only 0 selects runOnClose; every other value, such as 1 or -1, goes to the default
        // branch.
        switch(action) {
            case 0:
                AirPlayController.runOnClose(text);
                break;
            default:
                a.OooO00o(text);
                break;
        }
    }
}
