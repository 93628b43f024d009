/*
 * A centred dialog with a text field. Tapping OK passes non-blank input to the onSend callback,
 * and Cancel closes the dialog. The dialog does not dismiss itself after sending.
 */
package com.dalvevan.lg.remote.ui.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.dalvevan.lg.remote.LGApplication
import com.dalvevan.lg.remote.databinding.DialogSendTextBinding
import remote.common.ui.BaseBindingDialog
import util.DimensionUtils

class SendTextDialog : BaseBindingDialog<DialogSendTextBinding>() {
    override val dialogWidth: Int
        get() {
            val context = LGApplication.getInstance()
            // The width comes from a dimen named dp_280, looked up by name in the app's package.
            // When that resource does not exist the id is 0, and the width falls back to 280 dp
            // converted by DimensionUtils.
            val id = context.resources.getIdentifier("${context.packageName}:dimen/dp_280", "dimen", null)
            return if (id == 0) DimensionUtils.dpToPx(280, 1).toInt() else context.resources.getDimension(id).toInt()
        }

    override val gravity: Int
        get() = Gravity.CENTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvCancel?.setOnClickListener { dismiss() }
        binding?.tvOk?.setOnClickListener {
            if (binding?.etText?.text?.isNotBlank() == true) {
                onSend?.invoke(binding?.etText?.text?.toString() ?: "")
            }
        }
        // Losing focus clears the text and takes focus back, so the field keeps focus. Gaining
        // focus with blank text empties the field and removes the hint.
        binding?.etText?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                (v as EditText).text = SpannableStringBuilder()
                (v as EditText).requestFocus()
            }
            if (hasFocus) {
                if (binding?.etText?.text?.isBlank() == true) {
                    (v as EditText).text = SpannableStringBuilder()
                }
                (v as EditText).hint = ""
            }
        }
        binding?.etText?.requestFocus()
        // Done is consumed without sending, so the keyboard's default Done handling is skipped.
        binding?.etText?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                true // Consume the event
            } else {
                false // Don't consume the event
            }
        }
    }

    var onSend: ((String)->Unit)? = null
}
