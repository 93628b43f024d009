/*
 * A centered PIN-entry dialog that tapping outside cannot close. It focuses the PIN field
 * immediately and shows the OK label in a faded color while the field is empty. OK, cancel, the
 * keyboard action and focus changes are each handled by a separate listener built with this
 * dialog. Nothing in this class assigns inputHelper or pinState. The width comes from a dp_280
 * dimen resource looked up by name, with a computed fallback.
 */
package com.dalvevan.lg.remote.ui.view

import helpers.DimenConverter
import helpers.PinConfirmClickListener
import helpers.PinCancelClickListener

import support.PinState

import input.InputHelper

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import com.dalvevan.lg.remote.LGApplication
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.DialogEnterPinBinding

import compat.ColorCompat

import viewsupport.AdController
import viewsupport.PinEditorActionListener

import remote.common.ui.BaseBindingDialog

class EnterPinDialog : BaseBindingDialog<DialogEnterPinBinding>() {

    var inputHelper: InputHelper? = null
    var pinState: PinState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        binding?.tvCancel?.setOnClickListener(PinCancelClickListener(this, 2))
        binding?.tvOk?.setOnClickListener(PinConfirmClickListener(this, 4))
        binding?.etPin?.let {
            it.onFocusChangeListener = AdController(this)
            it.requestFocus()
            it.setOnEditorActionListener(PinEditorActionListener(this, it))
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A null or empty field selects the color_50_ variant. Any typed character
                    // switches to the plain color.
                    val textColor = if (s.isNullOrEmpty()) R.color.color_50_F73563 else R.color.color_F73563
                    binding?.tvOk?.setTextColor(ColorCompat.getColor(it.context, textColor))
                }

            })
        }
    }

    override fun gravity() = Gravity.CENTER

    override fun dialogWidth(): Int {
        // Resources come from the application instance rather than the dialog's own context.
        val context = LGApplication.instance
        val name = "${context.packageName}:dimen/dp_280"
        // The name is fully qualified, so the lookup resolves it directly. A result of 0 means no
        // such resource exists, which triggers the DimenConverter.toPx(280, 1) fallback. Either
        // float is truncated to Int.
        val identifier = context.resources.getIdentifier(name, "dimen", null)
        return (if (identifier == 0) DimenConverter.toPx(280, 1) else context.resources.getDimension(identifier)).toInt()
    }

}
