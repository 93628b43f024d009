/*
 * Collects a PIN in a centred dialog and reports the outcome through two callbacks.
 * pinSubmitListener receives the typed text after the dialog is dismissed, and cancelListener runs
 * when the user cancels. The text field gets focus at once, along with a focus listener and an
 * editor action listener that both receive this dialog. The OK label changes colour as the field
 * turns empty or non-empty.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.DialogEnterPinBinding
import remote.common.ui.BaseBindingDialog
import app.ui.PinEditorActionListener
import touchpad.FocusChangeListener

class EnterPinDialog : BaseBindingDialog<DialogEnterPinBinding>() {

  var pinSubmitListener: ((pin: String) -> Unit)? = null
  var cancelListener: (() -> Unit)? = null
  /**
   * Set by the Cancel button and by onCancel. Once it is set, later onCancel calls do nothing, so
   * neither path runs cancelListener a second time.
   */
  var cancelled = false

  override fun getWidth(): Int {
    val context = LGApplication.appContext()
    // getIdentifier looks the dimension up by name at runtime and returns 0 when no dp_280 dimen
    // exists in the app package.
    val pinWidthRes = context.resources.getIdentifier("${context.packageName}:dimen/dp_280", "dimen", null)
    // Falls back to 280dp when the dimension resource cannot be resolved
    return (if (pinWidthRes == 0) {
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, Resources.getSystem().displayMetrics)
    } else {
      context.resources.getDimension(pinWidthRes)
    }).toInt()
  }

  override fun getGravity() = Gravity.CENTER

  fun submitPin() {
    // The text is read before dismissing. A missing or empty field gives an empty string, which is
    // still passed to the listener.
    val pin = binding?.etPin?.text?.toString().orEmpty()
    dismissSafely()
    pinSubmitListener?.invoke(pin)
  }

  override fun onCancel(dialog: DialogInterface) {
    if (!cancelled) {
      cancelled = true
      dismissSafely()
      cancelListener?.invoke()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Touches outside the dialog are ignored, so cancelling goes only through the Cancel button or
    // onCancel.
    dialog?.setCanceledOnTouchOutside(false)
    binding?.tvCancel?.setOnClickListener {
      cancelled = true
      dismissSafely()
      cancelListener?.invoke()
    }
    binding?.tvOk?.setOnClickListener {
      submitPin()
    }
    val etPin = binding?.etPin
    if (etPin != null) {
      etPin.onFocusChangeListener = FocusChangeListener(this)
      etPin.requestFocus()
      etPin.setOnEditorActionListener(PinEditorActionListener(this))
      etPin.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // Null or empty text picks color_50_F73563, and any text picks color_F73563. This runs
          // only when the text changes, so the starting colour comes from the layout.
          val colorRes =
              if (s?.isEmpty() != false) R.color.color_50_F73563 else R.color.color_F73563
          binding?.tvOk?.setTextColor(ContextCompat.getColor(etPin.context, colorRes))
        }

        override fun afterTextChanged(s: Editable?) {}

      })
    }

  }
}
