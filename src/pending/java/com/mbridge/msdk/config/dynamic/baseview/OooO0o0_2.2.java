/*
 * Routes a view click by a stored type value to one of six handlers. Value 0 and values 3 to 5
 * pass the click to static helpers along with their target, value 1 switches an app-info dialog to
 * its config page and filters it, and value 2 closes an update dialog and runs its callback. The
 * target object is cast to the type its value selects, so the pair must match or the click throws
 * ClassCastException.
 */
package com.mbridge.msdk.config.dynamic.baseview;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.lg.remote.databinding.DialogAppInfoBinding;
import com.dalvevan.lg.remote.presentation.common.view.AppInfoDialog;
import com.dalvevan.lg.remote.presentation.common.view.ConfigFragment;
import com.dalvevan.lg.remote.presentation.common.view.UpdateDialog;
import com.dalvevan.lg.remote.receiver.fire.FireValueSupplier;
import com.chartboost.sdk.impl.vl;
import com.inmobi.media.oi;
import com.vungle.ads.internal.ui.view.m;

import adview.AdClickTarget;

/* Shared click listener; the type value picks which target handles the click. */
public final class OooO0o0_2 implements View.OnClickListener {

    public final Object Oooo0;
    public final int Oooo00o;

    public OooO0o0_2(int i, Object obj) {
        this.Oooo00o = i;
        this.Oooo0 = obj;
    }

    @Override
    public final void onClick(View view) {
        ViewPager2 viewPager2;
        EditText editText;
        Editable editable;
        Object obj = this.Oooo0;
        int i = this.Oooo00o;
        switch (i) {
            case 0:
                ComponentImageView.OooO00o((ComponentImageView) obj, view);
                return;
            case 1:
                AppInfoDialog appInfoDialog = (AppInfoDialog) obj;
                DialogAppInfoBinding dialogAppInfoBinding = appInfoDialog.binding;
                if (!(dialogAppInfoBinding == null || (viewPager2 = dialogAppInfoBinding.vpFragments) == null)) {
                    // Moves the pager to page 1 without animation before the filter is applied to
                    // that page's fragment.
                    viewPager2.setCurrentItem(1, false);
                }
                ConfigFragment configFragment = (ConfigFragment) appInfoDialog.configFragment.getValue();
                DialogAppInfoBinding dialogAppInfoBinding2 = appInfoDialog.binding;
                // Reads the filter text only when both the binding and its filter field exist;
                // otherwise editable stays null.
                if ((dialogAppInfoBinding2 == null || (editText = dialogAppInfoBinding2.etFiltr) == null) ? false : true) {
                    editable = editText.getText();
                } else {
                    editable = null;
                }
                // String.valueOf turns a null editable into the text "null", so a missing binding
                // filters by "null"; typed text such as "tv" passes through as "tv".
                configFragment.applyFilter(String.valueOf(editable));
                return;
            case 2:
                UpdateDialog updateDialog = (UpdateDialog) obj;
                // Closing comes first, so the callback runs after the dialog is dismissed, and it
                // is skipped when none is set.
                updateDialog.dismissDialog();
                FireValueSupplier supplier = updateDialog.fireCallback;
                if (supplier != null) {
                    supplier.invoke();
                    return;
                }
                return;
            case 3:
                vl.a((vl) obj, view);
                return;
            case 4:
                oi.d((AdClickTarget) obj, view);
                return;
            // Every type value other than 0 to 4 reaches this branch.
            default:
                m.a((m) obj, view);
                return;
        }
    }
}
