/*
 * Routes a back-gesture callback to one of two targets picked by the type code: code 0 runs the
 * target as a Runnable, and every other code passes it to l.b.
 */
package app.crypto;

import android.window.OnBackInvokedCallback;

import com.vungle.ads.internal.ui.l;

public final class BackInvokedCallback implements OnBackInvokedCallback {
    public final int type;
    public final Object target;

    public BackInvokedCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        switch (type) {
            case 0:
                ((Runnable) target).run();
                break;
            default:
                l.b((l) target);
                break;
        }
    }
}
