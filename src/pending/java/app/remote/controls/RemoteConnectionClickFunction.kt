package app.remote.controls

import app.ads2.AdShowGate
import ads.init.PlayerType
import app.ads2.TrackerRegistry
import app.apps.ui.MultiCaseAction2
import app.util2.AppConstants
import bundles.Bundles
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import devices.DeviceManager
import app.ui.DisconnectDeviceDialog
import java.lang.ref.WeakReference
import kotlin.jvm.internal.FunctionReferenceImpl
import app.remote.fragment.RemoteFragmentAction
import app.remote.control.RemoteKeyHandler

/**
 * kind 1 binds RemoteFragment.onConnectionClick; any other kind is reported as
 * RemoteKeyHandler.onVolumeUp. invoke forwards to onVolumeUp only for kind 0.
 */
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
), Function0<Unit> {
    override fun invoke() {
        if (kind == 0) {
            (receiver as RemoteKeyHandler).onVolumeUp()
            return
        }
        val fragment = receiver as RemoteFragment
        // A non-null config ends the click here, before any dialog or paywall.
        if (AppConstants.config.value != null) {
            val isMainActivity = fragment.activity is MainActivity
            return
        }
        // Without an attached activity or a view the click does nothing.
        val activity = fragment.activity ?: return
        // Weak references let the activity and view be collected while the dialog model and
        // dismiss listener still hold them.
        val ref = WeakReference(activity)
        val view = fragment.view ?: return
        val weakViewRef = WeakReference(view)
        if (RemoteFragment.resolveHost(ref, weakViewRef, fragment) == null) return
        if (DeviceManager.isConnected()) {
            // Falls back to an empty name when no connected device is returned.
            val currentDeviceName = DeviceManager.getConnectedDeviceIfConnected()?.name ?: ""
            val pendingTypes = TrackerRegistry.pendingTypes
            val playerType = PlayerType.REMOTE
            // Both session flags for REMOTE are cleared before the dialog is shown.
            TrackerRegistry.setFullScreenSessionActive(playerType, false)
            AdShowGate.setSessionActive(playerType, false)
            val dialog = DisconnectDeviceDialog()
            dialog.arguments = Bundles.bundleOf(Pair("device_name", currentDeviceName))
            dialog.dialogModel = RemoteFragmentAction(ref, weakViewRef, fragment)
            dialog.dismissListener = MultiCaseAction2(
                fragment, ref, 1, weakViewRef
            )

            val fm = fragment.childFragmentManager
            // An existing dialog under this tag blocks a second one on repeated clicks.
            if (fm.findFragmentByTag("DisconnectDeviceDialog") != null) return
            dialog.OooO0o(fm, "DisconnectDeviceDialog")
            return
        }
        // Reached only when no device is connected.
        PremiumGate.showPaywall(activity, showLocked = true)
    }
}
