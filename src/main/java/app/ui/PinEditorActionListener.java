/*
 * Submits the PIN dialog whenever the keyboard's editor action fires, whatever the action id or
 * key event, and returns true so the action counts as consumed.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalvevan.lg.remote.presentation.common.view.EnterPinDialog;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final EnterPinDialog dialog;

    public PinEditorActionListener(EnterPinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        this.dialog.submitPin();
        return true;
    }
}
