/*
 * Any dismissal of the dialog clears the host's dialogShowing flag by setting it to false.
 */
package dramerex

import android.content.DialogInterface

class FlagClearOnDismissListener(private val host: LinkDialogHost) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        host.dialogShowing.set(false)
    }
}
