/*
 * Routes a dialog button press to one of two handlers picked by kind. Both get the dialog and the
 * pressed button index. Kind 0 treats the stored target as a JsResult for ij.a; any other kind
 * treats it as a w and calls w.a.
 */
package app.parse;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ij;
import com.vungle.ads.internal.presenter.w;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler runs.
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The target is cast only when clicked, so a kind that does not match the target's type
        // fails then, not at construction.
        switch (this.kind) {
            case 0:
                ij.a((JsResult) this.target, dialogInterface, which);
                return;
            default:
                w.a((w) this.target, dialogInterface, which);
                return;
        }
    }
}
