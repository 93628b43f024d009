/*
 * Shows a centered dialog with one text field; OK passes the entered text to the presenter lambda
 * and closes the dialog. Cancel only closes it. An editor action or an Enter press goes through
 * the same OK click, and losing focus hides the soft keyboard.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.DialogSendTextBinding
import app.ui4.Logger2
import remote.common.ui.BaseBindingDialog
import app.remote.ui3.TouchPadInputLambda
import units.DimensionConverter

class SendTextDialog: BaseBindingDialog<DialogSendTextBinding>() {
   var presenter: TouchPadInputLambda? = null

   // Uses the dp_280 dimen resource when present, else converts 280 directly.
   override fun getWidth(): Int {
         val context = LGApplication.getApplicationContext()
         val name = context.packageName + ":dimen/dp_280"
         // getIdentifier returns 0 when no such resource exists, which selects the converted
         // fallback.
         val identifier = context.resources.getIdentifier(name, "dimen", null)
         return (if (identifier == 0) DimensionConverter.convert(280, TypedValue.COMPLEX_UNIT_DIP) else context.resources.getDimension(identifier)).toInt()
   }
   override fun getGravity(): Int = Gravity.CENTER

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      binding?.tvCancel?.setOnClickListener {
         dismiss()
      }

      binding?.tvOk?.setOnClickListener {
         // Nothing is sent if the binding is gone.
         val input = binding?.etText?.text?.toString()
         if (input != null) presenter?.invoke(input)
         dismiss()
      }

      // When the field loses focus, the keyboard is hidden using the dialog window's token, and
      // the window's root view drops focus.
      binding?.etText?.setOnFocusChangeListener { _, b ->
         if (!b) {
            Logger2.logDebug("text focus", "${binding?.etText?.isFocused}")
            if (dialog != null) {
               val v = dialog!!.window!!.decorView
               if (v != null) {
                  val imm = LGApplication.getApplicationContext()
                     ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                  imm.hideSoftInputFromWindow(v.windowToken, 0)
                  v.clearFocus()
               }
            }
         }
      }

      // Focus is requested on creation so the field is ready for typing when the dialog opens.
      binding?.etText?.requestFocus()

      // Any action other than IME_NULL, such as Done, counts as OK. With IME_NULL only the Enter
      // key-down counts, so its key-up returns false and a single Enter press triggers OK once.
      binding?.etText?.setOnEditorActionListener { _, actionId, event ->
         if (actionId != EditorInfo.IME_NULL ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
            binding?.tvOk?.callOnClick()
            true
         } else {
            false
         }
      }
   }
}
