/*
 * Click listener that ignores which dialog and button fired it and always passes its stored text,
 * with its owner, to PromptDialog.onDecline.
 */
package dramerex;

import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final PromptDialog owner;
    public final String text;

    public DialogClickHandler(PromptDialog owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PromptDialog.onDecline(this.owner, this.text);
    }
}
