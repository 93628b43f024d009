/*
 * Observer shared by two screens and chosen by position. Position 0, on the connect dialog, reacts
 * to a device item. Any other position, on the settings screen, reacts to a Long by showing a
 * loading dialog.
 */
package remote.connect

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.callbacks.ActionDispatchFunction
import app.device.DeviceEvent
import app.device.DeviceItem
import app.reconnect.ConnectionManager
import collection.CollectionUtils3
import com.dalvevan.lg.remote.presentation.common.view.LoadingDialog
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment

class FragmentObserver(val fragment: Fragment, val position: Int) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (position) {
            0 -> {
                (o as DeviceItem)
                val connectDialog = fragment as ConnectDialog
                connectDialog.getViewModel().javaClass
                val primary =
                    CollectionUtils3.firstOrNull(ConnectionManager.getDevicesByStatus(DeviceEvent.DeviceStatus.PAIRING))
                val device = primary
                // Only an item matching the first device in pairing status is handed to the
                // dialog; items for any other device are ignored.
                if (device?.deviceId == o.deviceId) {
                    connectDialog.handleDeviceSelected(o)
                }
            }

            else -> {
                (o as Long)
                val settingsFragment = fragment as SettingsFragment
                val dialog = LoadingDialog()
                // The dialog is stored on the fragment before it is shown, so RemoteStateObserver
                // can dismiss it through loadingDialog once a purchase is recorded.
                dialog.onCancel = ActionDispatchFunction(10, settingsFragment)
                settingsFragment.loadingDialog = dialog
                val parentFragmentManager = settingsFragment.parentFragmentManager
                val tag = dialog.dialogTag
                // Show the dialog only once
                if (parentFragmentManager.findFragmentByTag(tag) == null) {
                    // commitAllowingStateLoss lets the add go through even after the fragment
                    // manager has saved its state; the transaction may then be lost on restore.
                    parentFragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
                }
            }
        }
    }
}
