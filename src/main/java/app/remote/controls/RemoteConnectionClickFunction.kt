/*
 * Runs one of two zero-argument actions chosen by kind: kind 0 raises the volume on a
 * RemoteKeyHandler, and any other kind runs the remote page's connection click. The connection
 * path needs the fragment's activity and view, and a non-null RemoteFragment.activeActivity. It
 * then either opens a disconnect dialog for the connected device or shows the paywall. While the
 * dialog is up, the REMOTE player type is unregistered and its promos are disabled. The dismiss
 * listener restores both only if the page is resumed and still active.
 */
package app.remote.controls

import ads.init.PromoManager
import ads.init.PlayerType
import ads.init.ListenerRegistry
import app.util2.AppConstants
import androidx.core.os.bundleOf
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import app.cast.devices.ConnectedDeviceHolder
import app.ui.DisconnectDeviceDialog
import java.lang.ref.WeakReference
import kotlin.jvm.internal.FunctionReferenceImpl
import app.remote.fragment.RemoteFragmentAction
import app.remote.control.RemoteKeyHandler

class RemoteConnectionClickFunction(
    val kind: Int,
    receiver: Any?
) : FunctionReferenceImpl(
    0,
    receiver,
    if (kind == 1) RemoteFragment::class.java else RemoteKeyHandler::class.java,
    if (kind == 1) "onConnectionClick" else "onVolumeUp",
    if (kind == 1) "onConnectionClick()V" else "onVolumeUp()V",
    0
), Function0<Any?> {
    override fun invoke() {
        if (kind == 0) {
            (receiver as RemoteKeyHandler).onVolumeUp()
            return
        }
        val fragment = receiver as RemoteFragment
        // While AppConstants.config holds a value, the click returns here and does nothing more.
        if (AppConstants.config.value != null) {
            val isMainActivity = fragment.activity is MainActivity
            return
        }
        val activity = fragment.activity ?: return
        val ref = WeakReference(activity)
        val view = fragment.view ?: return
        val weakViewRef = WeakReference(view)
        // The dialog model and the dismiss check hold the activity and view only through weak
        // references. A null activeActivity ends the click.
        if (RemoteFragment.activeActivity(ref, weakViewRef, fragment) == null) return
        if (ConnectedDeviceHolder.isConnected()) {
            // If no connected device is returned, the dialog gets an empty device name.
            val currentDeviceName = ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.name ?: ""
            val pendingTypes = ListenerRegistry.registeredTypes
            val playerType = PlayerType.REMOTE
            ListenerRegistry.setRegistered(playerType, false)
            PromoManager.setEnabled(playerType, false)
            val dialog = DisconnectDeviceDialog()
            dialog.arguments = bundleOf(Pair("device_name", currentDeviceName))
            dialog.dialogModel = RemoteFragmentAction(ref, weakViewRef, fragment)
            // MultiCaseAction2 case 1 (merged): back on the resumed page, REMOTE is active and
            // tracked again, then the page refreshes its state and its label.
            dialog.dismissListener = {
                if (fragment.isResumed && RemoteFragment.activeActivity(ref, weakViewRef, fragment) != null) {
                    PromoManager.setEnabled(playerType, true)
                    ListenerRegistry.setRegistered(playerType, true)
                    fragment.updateUiState()
                    fragment.updateConnectionLabel()
                }
            }

            val fm = fragment.childFragmentManager
            // A dialog already present under this tag means one is showing, so a second one is not
            // added.
            if (fm.findFragmentByTag("DisconnectDeviceDialog") != null) return
            dialog.show(fm, "DisconnectDeviceDialog")
            return
        }
        // When no device is connected, the paywall opens instead.
        PremiumGate.showPaywall(activity, premiumAvailable = true)
    }
}
