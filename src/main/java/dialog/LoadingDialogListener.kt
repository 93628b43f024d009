package dialog

import com.dalvevan.lg.remote.presentation.common.dialog.AdLoadingDialog

/** Closes the ad loading dialog when its countdown ends. */
class LoadingDialogListener(private val dialog: AdLoadingDialog) : () -> Unit {
    override fun invoke() = dialog.safeDismiss()
}
