/*
 * On an editor action from the send-text dialog, reads the typed text, dismisses the dialog and
 * hands the text to the dialog's presenter callback if one is set.
 */
package app.ui;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevan.lg.remote.databinding.DialogSendTextBinding;
import com.dalvevan.lg.remote.presentation.common.view.SendTextDialog;

import app.remote.ui3.TouchPadInputLambda;

public final class SendTextEditorListener implements TextView.OnEditorActionListener {
    public final SendTextDialog dialog;

    public SendTextEditorListener(SendTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        final SendTextDialog dialog = this.dialog;
        String s;
        Editable text;
        DialogSendTextBinding binding;
        EditText etText;
        // When the binding, field or text is missing, this returns false without dismissing, so
        // the action is not consumed. The text is sent untrimmed, and the dialog closes before the
        // presenter runs.
        if ((binding = dialog.getBinding()) != null && (etText = binding.etText) != null && (text = etText.getText()) != null && (s = text.toString()) != null) {
            dialog.dismissSafely();
            final TouchPadInputLambda presenter = dialog.getPresenter();
            if (presenter != null) {
                presenter.invoke(s);
            }
            return true;
        }
        return false;
    }
}
