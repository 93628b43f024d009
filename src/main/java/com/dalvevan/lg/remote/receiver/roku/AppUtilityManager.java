package com.dalvevan.lg.remote.receiver.roku;

import android.app.Activity;
import android.app.Dialog;
import androidx.viewbinding.ViewBinding;

/**
 * The app's dialog helper as the Roku receiver's install tips use it: shows a dialog with a bound
 * layout and dismisses it (or the one it showed last).
 */
public final class AppUtilityManager {
    private static final AppUtilityManager INSTANCE = new AppUtilityManager();
    private final DumUtility dumUtility = new DumUtility();

    public static AppUtilityManager getInstance() {
        return INSTANCE;
    }

    public DumUtility getDumUtility() {
        return dumUtility;
    }

    public static final class DumUtility {
        private Dialog shown;

        public void showDialog(Activity activity, ViewBinding binding, androidx.appcompat.app.AlertDialog dialog) {
            if (activity.isFinishing()) return;
            dialog.setView(binding.getRoot());
            dialog.show();
            shown = dialog;
        }

        /** A null dialog dismisses the one shown last. */
        public void dismissDialog(Dialog dialog) {
            Dialog target = dialog != null ? dialog : shown;
            if (target != null && target.isShowing()) target.dismiss();
            if (target == shown) shown = null;
        }
    }
}
