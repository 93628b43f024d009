/*
 * Routes a view click by a stored type value to a static helper, an update dialog action, an input
 * panel, or an ad target helper. The value and target are set once at construction, and the target
 * is cast to the type its value selects.
 */
package com.mbridge.msdk.config.dynamic.baseview;

import actions.ActionLambda;

import android.view.View;

import com.dalvevan.lg.remote.presentation.common.view.UpdateDialog;
import com.inmobi.media.oi;

import inputview.InputPanel;

import adview.AdClickTarget;

/* Shared click listener; the type value picks which target handles the click. */
public final class OooO0o_2 implements View.OnClickListener {

    public final Object Oooo0;
    public final int Oooo00o;

    public OooO0o_2(int i, Object obj) {
        this.Oooo00o = i;
        this.Oooo0 = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.Oooo0;
        switch (this.Oooo00o) {
            case 0:
                ComponentInduceClickView.OooO00o((ComponentInduceClickView) obj, view);
                return;
            case 1:
                UpdateDialog updateDialog = (UpdateDialog) obj;
                // The dialog closes first, then actionCallback runs if set. Case 2 of OooO0o0_2
                // closes the same dialog type but runs fireCallback instead.
                updateDialog.dismissDialog();
                ActionLambda actionLambda = updateDialog.actionCallback;
                if (actionLambda != null) {
                    actionLambda.invoke();
                    return;
                }
                return;
            case 2:
                ((InputPanel) obj).onPanelClick();
                return;
            // Every type value other than 0, 1 or 2 reaches this branch.
            default:
                oi.e((AdClickTarget) obj, view);
                return;
        }
    }
}
