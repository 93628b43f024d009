/*
 * Shows one entry from ConfigManager.getAll() for editing: the key is the title and the value
 * fills a text field, where "true" and "false" appear as "1" and "0". Saving goes to
 * ConfigSaveClickListener, which is told whether the stored value was boolean.
 */
package com.dalvevan.lg.remote.ui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.dalvevan.lg.remote.databinding.DialogEditConfigBinding
import com.vungle.ads.OooOo00_2

import viewsupport.ConfigSaveClickListener

import remote.common.ui.BaseBindingDialog
import remote.market.config.ConfigManager

class EditConfigDialog(val configKey: String) : BaseBindingDialog<DialogEditConfigBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key gives an empty field, and the value counts as non-boolean.
        val configValue = ConfigManager.getAll()[configKey] ?: ""
        // This check is case-sensitive, while the display mapping below ignores case. So "TRUE" is
        // shown as "1" but isBoolean is false.
        val isBoolean = configValue == "true" || configValue == "false"

        binding?.etConfig?.let {
            val text = when {
                configValue.equals("true", ignoreCase = true) -> "1"
                configValue.equals("false", ignoreCase = true) -> "0"
                else -> configValue
            }
            it.setText(text)
        }

        binding?.tvTitle?.let {
            it.text = configKey
        }

        binding?.tvOk?.setOnClickListener(ConfigSaveClickListener(this, isBoolean))

        binding?.tvCancel?.setOnClickListener(OooOo00_2(this, 4))
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun horizontalMargin(): Int {
        return 80
    }
}
