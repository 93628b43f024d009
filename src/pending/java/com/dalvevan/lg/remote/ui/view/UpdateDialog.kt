/*
 * A centred dialog with two buttons: Cancel dismisses it, and Restart only calls restartCallback,
 * leaving closing to the caller.
 */
package com.dalvevan.lg.remote.ui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dalvevan.lg.remote.LGApplication
import com.dalvevan.lg.remote.databinding.DialogUpdateBinding
import remote.common.ui.BaseBindingDialog
import update.UpdateCallback
import util.DimensionUtils

class UpdateDialog : BaseBindingDialog<DialogUpdateBinding>() {
    var updateCallback: UpdateCallback? = null
    override val dialogHeight: Int
        get() {
            val context = LGApplication.getInstance()
            // The height comes from the dp_126 dimen in the app's package. It falls back to 126 dp
            // through DimensionUtils when that resource is absent.
            val id = context.resources.getIdentifier("${context.packageName}:dimen/dp_126", "dimen", null)
            return if(id == 0) DimensionUtils.dpToPx(126, 1).toInt() else context.resources.getDimension(id).toInt()
        }

    override val gravity: Int
        get() = Gravity.CENTER

    override val bottomGravity: Int
        get() = Gravity.BOTTOM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.btnCancel?.setOnClickListener {
            dismiss()
        }
        binding?.btnRestart?.setOnClickListener {
            restartCallback?.invoke()
        }
    }

    /**
     * This must be set before Restart is tapped. While it is null, the tap does nothing.
     */
    var restartCallback: (()->Unit)? = null
}
