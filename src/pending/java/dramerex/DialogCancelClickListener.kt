/*
 * A cancel click sets the host's shared dialogShowing flag to false and does nothing else.
 */
package dramerex

import android.content.DialogInterface

class DialogCancelClickListener(private val host: LinkDialogHost) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        host.dialogShowing.set(false)
    }
}
