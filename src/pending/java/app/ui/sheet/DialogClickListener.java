package app.ui.sheet;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Cancels the bottom sheet dialog on click when it is cancelable, showing and set to close on
 * outside touch. The outside-touch setting is read from the theme once if it was not set.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.OooO0O0_2 dialog;

    public DialogClickListener(com.google.android.material.bottomsheet.OooO0O0_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.material.bottomsheet.OooO0O0_2 dialog = this.dialog;
        // Clicks are ignored unless OoooO0O is set and the dialog is showing.
        if (dialog.OoooO0O && dialog.isShowing()) {
            // The theme attribute is read only once; OoooOO0 records that OoooO already holds it.
            if (!dialog.OoooOO0) {
                TypedArray typedArray = dialog.getContext()
                        .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                // Defaults to true when the theme leaves windowCloseOnTouchOutside undefined.
                dialog.OoooO = typedArray.getBoolean(0, true);
                // Recycle the TypedArray right after reading it, before it is dropped.
                typedArray.recycle();
                dialog.OoooOO0 = true;
            }
            if (dialog.OoooO) {
                dialog.cancel();
            }
        }
    }
}
