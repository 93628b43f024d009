/*
 * Forwards the back gesture to a static handler chosen by kind.
 */
package ads.activity;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.vungle.ads.internal.ui.l;

public final class BackInvokeCallback implements OnBackInvokedCallback {

    public final int kind;
    public final Activity activity;

    public BackInvokeCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onBackInvoked() {
        // Kind 0 selects the InMobi handler; any other value takes the default, whose cast throws
        // ClassCastException unless activity is an l.
        switch (kind) {
            case 0: InMobiAdActivity.a((InMobiAdActivity) activity); break;
            default: l.b((l) activity);
        }
    }
}
