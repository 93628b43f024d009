/*
 * Shows one ConfigManager entry for editing: the key becomes the title and the current value fills
 * the text field, with true and false shown as 1 and 0. OK is handed to ConfigSaveClickListener
 * with this dialog and whether the value was a boolean string, and Cancel only dismisses.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dalvevan.lg.remote.databinding.DialogEditConfigBinding
import remote.common.ui.BaseBindingDialog
import remote.market.config.ConfigManager
import app.ui.ConfigSaveClickListener

class EditConfigDialog(val configKey: String) : BaseBindingDialog<DialogEditConfigBinding>() {

  override fun getGravity() = Gravity.CENTER

  fun getPosition() = Gravity.BOTTOM

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A key missing from the map gives an empty string, so the field starts blank and isSwitch is
    // false.
    val configValue = ConfigManager.getAll()[configKey].orEmpty()
    val isSwitch = "true" == configValue || "false" == configValue
    // Boolean values are edited as 1 / 0
    binding?.etConfig?.setText(when {
      configValue.equals("true", true) -> "1"

      configValue.equals("false", true) -> "0"

      else -> configValue
    })
    binding?.tvTitle?.text = configKey
    binding?.tvOk?.setOnClickListener(ConfigSaveClickListener(this, isSwitch))
    binding?.tvCancel?.setOnClickListener {
      dismissSafely()
    }
  }
}
