/*
 * Shows a bottom sheet that asks the user to confirm disconnecting from a named device. The host
 * sets dialogModel and dismissListener before showing it. The device name comes from the
 * "device_name" argument. Cancel only closes the sheet, while disconnect closes it and then runs
 * dialogModel. dismissListener runs from onDismiss, so it fires on every close, including a tap
 * outside the sheet. The binding exists only between onCreateView and onDestroyView.
 */
package app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.DialogDisconnectDeviceBinding
import app.util.DimensionUtils
import viewext.setDebouncedClickListener

class DisconnectDeviceDialog : BaseBottomSheetFragment() {
    var binding: DialogDisconnectDeviceBinding? = null

    /** The confirmed disconnect (app.remote.fragment.RemoteFragmentAction from the remote page). */
    var dialogModel: (() -> Unit)? = null
    /** Runs on every dismissal (app.apps.ui.MultiCaseAction2, case 1, from the remote page). */
    var dismissListener: (() -> Unit)? = null

    override fun getSheetHeight(): Int {
        val context = LGApplication.appContext()
        // The dp_230 dimen is looked up by name at runtime. getIdentifier returns 0 when no such
        // resource exists, and then 230 dp is converted to pixels by DimensionUtils.toPx instead.
        val identifier = context.resources.getIdentifier(context.packageName + ":dimen/dp_230", "dimen", null)
        return (if (identifier == 0) DimensionUtils.toPx(230, TypedValue.COMPLEX_UNIT_DIP) else context.resources.getDimension(identifier)).toInt()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogDisconnectDeviceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment, which can outlive its view, keeps no reference to a destroyed
        // view hierarchy; later accesses go through ?. for that reason.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal, whatever closed the sheet: a
        // button, back or a touch outside.
        dismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getDialog()?.setCanceledOnTouchOutside(true)

        // A missing "device_name" shows an empty name, but requireArguments throws if the dialog
        // was created with no arguments bundle at all.
        binding?.tvDeviceName?.text = requireArguments().getString("device_name") ?: ""

        binding?.btnCancel?.let {
            setDebouncedClickListener({
                dismiss()
            }, it)
        }

        binding?.btnDisconnect?.let {
            // Dismisses first, then runs the confirmed disconnect (the minifier-merged
            // app.callback.DispatchFunction, case 3).
            setDebouncedClickListener({
                dismiss()
                dialogModel?.invoke()
            }, it)
        }
    }
}
