/*
 * Offers a dismiss action on the bottom sheet's accessibility node while the dialog's OoooO0O flag
 * is set, and handles that action by cancelling the dialog. Both methods read the same flag, so
 * the action is offered and honoured together.
 */
package app.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

import app.ui.accessibility.NodeInfo;
import app.ui.compat.ViewAccessibilityDelegate;

public final class SheetAccessibilityDelegate extends ViewAccessibilityDelegate {

    public final com.google.android.material.bottomsheet.OooO0O0_2 dialog;

    public SheetAccessibilityDelegate(com.google.android.material.bottomsheet.OooO0O0_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeNodeInfo(View view, @NonNull NodeInfo wrapper) {
        View.AccessibilityDelegate delegate = platformDelegate;
        AccessibilityNodeInfo info = wrapper.info;

        // The platform delegate fills in the default node info first, so the dismissable value set
        // below is the one that stays.
        delegate.onInitializeAccessibilityNodeInfo(view, info);
        if (this.dialog.OoooO0O) {
            // 1048576 is the dismiss accessibility action
            wrapper.addAction(1048576);
            info.setDismissable(true);
        } else {
            info.setDismissable(false);
        }
    }

    @Override
    public final boolean performAction(View view, int action, Bundle args) {
        if (action == 1048576) {
            com.google.android.material.bottomsheet.OooO0O0_2 dialog = this.dialog;
            // A dismiss request while the flag is off is not consumed here.
            if (dialog.OoooO0O) {
                dialog.cancel();
                return true;
            }
        }
        // Any other action, or a dismiss while the flag is off, goes to the base delegate.
        return super.performAction(view, action, args);
    }
}
