/*
 * Centred tester dialog that fills the etDate field from spUtils and recreates the host activity
 * when btnSaveTime is clicked. InternalTesterDialog applies the TOP content gravity returned here
 * in its own onViewCreated.
 */
package remote.common.tester.datesimulator

import android.os.Bundle
import android.view.Gravity
import android.view.View
import remote.common.databinding.DialogDateSimulatorBinding
import remote.common.tester.ui.InternalTesterDialog

internal class DateSimulatorDialog : InternalTesterDialog<DialogDateSimulatorBinding>() {
    // 未赋值时读取会抛出 UninitializedPropertyAccessException
    private lateinit var spUtils: Any

    override fun getGravity(): Int = Gravity.CENTER
    override fun getContentGravity(): Int = Gravity.TOP

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        // When spUtils is unset, the field is filled with an empty string instead.
        binding?.etDate?.setText(if (::spUtils.isInitialized) spUtils.toString() else "")
        binding?.btnSaveTime?.setOnClickListener {
            // recreate() destroys and rebuilds the host activity, so its screens load their state
            // again.
            requireActivity().recreate()
        }
    }
}
