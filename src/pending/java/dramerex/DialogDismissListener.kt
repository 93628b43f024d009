/*
 * When the dialog is dismissed, sets the host's shared dialogShowing flag to false.
 */
package dramerex

import android.content.DialogInterface

class DialogDismissListener(private val host: LinkDialogHost) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        host.dialogShowing.set(false)
    }
}
