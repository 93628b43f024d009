/*
 * Routes a view click to one of six targets: each instance stores a type value and a target object
 * at construction, and onClick casts the target to the type that value selects before acting on
 * it. Values 0 and 1 hand the click to a static helper on the target's class. The others drive a
 * player settings menu, run the overflow animations of a controls layout, close a text dialog, or
 * open the system Wi-Fi settings.
 */
package com.mbridge.msdk.config.dynamic.baseview;

import android.content.Intent;
import android.view.View;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.SendTextDialog;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;

import remote.connect.ConnectDialog;
import controls.ControlsLayoutManager;

/* Shared click listener; the type value picks which target handles the click. */
public final class OooO00o_2 implements View.OnClickListener {

    /**
     * Target object for the click; the constructor caller must pair it with a matching type value,
     * or the cast in onClick throws ClassCastException when the view is clicked.
     */
    public final Object Oooo0;
    /**
     * Selector for the switch in onClick; 0 to 4 pick a specific target type and any other value,
     * negative ones too, falls to the Wi-Fi branch.
     */
    public final int Oooo00o;

    public OooO00o_2(int i, Object obj) {
        this.Oooo00o = i;
        this.Oooo0 = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.Oooo0;
        switch (this.Oooo00o) {
            case 0:
                ComponentButton.OooO00o((ComponentButton) obj, view);
                return;
            case 1:
                MoreOfferContainerView.OooO0OO((MoreOfferContainerView) obj, view);
                return;
            case 2:
                // The target is a row holder, and its adapter position picks the action: row 0
                // opens the sub-list held in Oooo0oO, row 1 opens the one in Oooo, and any other
                // row, such as 2, closes the popup in OoooO0.
                androidx.media3.ui.OooO0OO_2.OooO0o_2 holder = (androidx.media3.ui.OooO0OO_2.OooO0o_2) obj;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                androidx.media3.ui.OooO0OO_2 controlView = holder.this$0;
                View anchorView = controlView.Oooooo0;
                if (bindingAdapterPosition == 0) {
                    // Calling getClass throws NullPointerException when the anchor view is null,
                    // so a missing anchor fails here before OooO0o0 is called.
                    anchorView.getClass();
                    controlView.OooO0o0(controlView.Oooo0oO, anchorView);
                    return;
                } else if (bindingAdapterPosition == 1) {
                    anchorView.getClass();
                    controlView.OooO0o0(controlView.Oooo, anchorView);
                    return;
                } else {
                    controlView.OoooO0.dismiss();
                    return;
                }
            case 3:
                ControlsLayoutManager layoutManager = (ControlsLayoutManager) obj;
                // The hide timer restarts on every click, even when the view id matches neither
                // overflow button and nothing else happens.
                layoutManager.resetHideTimer();
                if (view.getId() == R.id.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start();
                    return;
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start();
                    return;
                } else {
                    return;
                }
            case 4:
                ((SendTextDialog) obj).dismissDialog();
                return;
            default:
                // The new-task flag lets the settings screen start in a task of its own from the
                // dialog's context.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((ConnectDialog) obj).startActivity(intent);
                return;
        }
    }
}
