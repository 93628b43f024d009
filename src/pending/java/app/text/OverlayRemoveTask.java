/*
 * Looks up one entry by key in the service's OooO0OO map and calls OooO00o with expectedState on
 * it. The onSuccess callback runs only when that call returns true.
 */
package app.text;

import com.google.android.play.core.hsdp.service.OooO0OO_2;
import com.google.android.play.core.hsdp.service.OooO0oo_2;

public final class OverlayRemoveTask implements Runnable {
    public final int expectedState;
    public final String key;
    public final Runnable onSuccess;
    public final OooO0OO_2 service;

    public OverlayRemoveTask(OooO0OO_2 service, String key, int expectedState, Runnable onSuccess) {
        this.service = service;
        this.key = key;
        this.expectedState = expectedState;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void run() {
        OooO0oo_2 overlay = (OooO0oo_2) this.service.OooO0OO.get(this.key);
        // A missing key or a false result skips the callback silently, and a null onSuccess is
        // allowed and simply not run.
        if (overlay != null && overlay.OooO00o(this.expectedState)) {
            Runnable runnable = this.onSuccess;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
