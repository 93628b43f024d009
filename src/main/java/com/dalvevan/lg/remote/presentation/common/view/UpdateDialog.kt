/*
 * Shows a centered update prompt whose two buttons call UpdatePresenter and then close the dialog.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.DialogUpdateBinding
import remote.common.ui.BaseBindingDialog
import units.DimensionConverter
import update.UpdatePresenter

class UpdateDialog: BaseBindingDialog<DialogUpdateBinding>() {
   var presenter: UpdatePresenter? = null
   var listener: (() -> Unit)? = null

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      // Cancel tells the presenter, then the dialog closes.
      binding?.btnCancel?.setOnClickListener {
         presenter?.hideUpdateDialog()
         dismiss()
      }
      // Restart starts the update, then notifies listener, then closes the dialog; a null
      // presenter or listener is skipped.
      binding?.btnRestart?.setOnClickListener {
         presenter?.updateNow()
         listener?.invoke()
         dismiss()
      }
   }

   // Uses the dp_126 dimen resource when present, else converts 126 directly.
   override fun getHeight(): Int {
         val context = LGApplication.getApplicationContext()
         val name = context.packageName + ":dimen/dp_126"
         // getIdentifier gives 0 when the name is not found.
         val identifier = context.resources.getIdentifier(name, "dimen", null)
         return (if (identifier == 0) DimensionConverter.convert(126, TypedValue.COMPLEX_UNIT_DIP) else context.resources.getDimension(identifier)).toInt()
      }
   override fun getMarginDp(): Int = 80
   override fun getGravity(): Int = Gravity.CENTER
}
