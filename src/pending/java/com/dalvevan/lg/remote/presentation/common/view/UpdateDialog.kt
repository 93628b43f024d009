package com.dalvevan.lg.remote.presentation.common.view

import dramerex.OooOOO_2
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.DialogUpdateBinding
import remote.common.ui.BaseBindingDialog
import app.remote.ui.ServiceFactory
import units.DimensionConverter
import update.UpdatePresenter

class UpdateDialog: BaseBindingDialog<DialogUpdateBinding>() {
   var presenter: UpdatePresenter? = null
   var listener: ServiceFactory? = null

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      // Cancel leaves closing the dialog to the presenter and does not call dismiss here.
      binding?.btnCancel?.setOnClickListener {
         presenter?.hideUpdateDialog()
      }
      // The presenter starts the update first, then the listener is told, and only then does the
      // dialog close.
      binding?.btnRestart?.setOnClickListener {
         presenter?.updateNow()
         listener?.onUpdate()
         dismiss()
      }
   }

   // Uses the dp_126 dimen resource when present, else converts 126 directly.
   override val height: Int
      get() {
         val context = LGApplication.getApplicationContext()
         val name = OooOOO_2.OooO0oO(context.packageName, ":dimen/dp_126")
         val identifier = context.resources.getIdentifier(name, "dimen", null)
         return (if (identifier == 0) DimensionConverter.convert(126, 1) else context.resources.getDimension(identifier)).toInt()
      }
   override val marginDp: Int get() = 80
   override val gravity: Int
      get() = Gravity.CENTER
}
