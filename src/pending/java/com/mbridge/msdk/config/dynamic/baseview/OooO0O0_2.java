/*
 * Routes a view click by a stored type value to one of three actions: a static helper on a frame
 * layout, clearing text tracks in a player menu, or sending typed text from a dialog. The type
 * value and target are fixed when the listener is built, and onClick casts the target to the type
 * that value selects. A target that does not match its value throws ClassCastException when the
 * view is clicked.
 */
package com.mbridge.msdk.config.dynamic.baseview;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.dalvevan.lg.remote.databinding.DialogSendTextBinding;
import com.dalvevan.lg.remote.presentation.common.view.SendTextDialog;

import app.remote.ui.TouchPadKeyHandler;

import playback.PlaybackController;

/* Shared click listener; the type value picks which target handles the click. */
public final class OooO0O0_2 implements View.OnClickListener {

    public final Object Oooo0;
    public final int Oooo00o;

    public OooO0O0_2(int i, Object obj) {
        this.Oooo00o = i;
        this.Oooo0 = obj;
    }

    @Override
    public final void onClick(View view) {
        DialogSendTextBinding dialogSendTextBinding;
        EditText editText;
        Editable text;
        Object obj = this.Oooo0;
        switch (this.Oooo00o) {
            case 0:
                ComponentFrameLayout.OooO00o((ComponentFrameLayout) obj, view);
                return;
            case 1:
                // The target is an inner object, and the work runs on the control view it points
                // to.
                androidx.media3.ui.OooO0OO_2 controlView = ((androidx.media3.ui.OooO0OO_2.OooO_2) obj).this$0$;
                PlaybackController player = controlView.o00000oO;
                // The click does something only when a player is attached and reports command 29;
                // otherwise nothing changes and the popup stays open.
                if (player != null && player.hasCommand(29)) {
                    // Rebuilds the player's current track parameters with type 3 cleared and the
                    // text flags reset, then applies them before the popup closes.
                    player.setTrackParameters(player.getTrackParameters().buildUpon().clearTrackType(3).resetTextFlags().build());
                    controlView.OoooO0.dismiss();
                    return;
                }
                return;
            // Any type value other than 0 or 1 treats the target as the send-text dialog.
            default:
                SendTextDialog sendTextDialog = (SendTextDialog) obj;
                dialogSendTextBinding = sendTextDialog.binding;
                // If the binding, the text field or its text is null, the click ends silently and
                // the dialog stays open.
                if (!(dialogSendTextBinding == null || (editText = dialogSendTextBinding.etText) == null || (text = editText.getText()) == null)) {
                    String message = text.toString();
                    if (message != null) {
                        // The dialog closes before the callback runs, so the callback receives the
                        // message after the dialog is gone, and a missing callback still leaves it
                        // closed.
                        sendTextDialog.dismissDialog();
                        TouchPadKeyHandler touchPadKeyHandler = sendTextDialog.onSendText;
                        if (touchPadKeyHandler != null) {
                            touchPadKeyHandler.invoke(message);
                            return;
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
