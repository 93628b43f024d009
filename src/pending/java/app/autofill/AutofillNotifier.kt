/*
 * Forwards a view's autofill notification to ScrollBounds with the held AutofillManager, only on
 * API 27 and above.
 */
package app.autofill

import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import app.callbacks.ScrollBounds

class AutofillNotifier(@JvmField val manager: AutofillManager) {
    fun notifyView(view: View, id: Int, flag: Boolean) {
        // On older releases the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) return
        ScrollBounds.notifyAutofillView(id, view, manager, flag)
    }
}
