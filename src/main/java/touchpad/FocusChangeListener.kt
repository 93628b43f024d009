package touchpad

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dalvevan.lg.remote.presentation.common.view.EnterPinDialog

/**
 * The PIN field's focus listener: the keyboard opens while the field has focus and closes, through
 * the dialog window's token, when it loses it.
 */
class FocusChangeListener(private val dialog: EnterPinDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val imm = v.context.getSystemService(InputMethodManager::class.java) ?: return
        if (hasFocus) {
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(dialog.dialog?.window?.decorView?.windowToken ?: v.windowToken, 0)
        }
    }
}
