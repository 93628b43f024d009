/*
 * Clears the owner's isBusy flag whenever the dialog is dismissed, however it was closed.
 */
package dramerex

import android.content.DialogInterface

internal class DismissListener(private val owner: AdController) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        owner.isBusy.set(false)
    }
}
