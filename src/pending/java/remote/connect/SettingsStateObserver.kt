/*
 * Observer shared by three screens and chosen by position. Device lists refresh the connect
 * dialog, Boolean changes refresh the remote screen, and registry State values drive the settings
 * screen's loading flag.
 */
package remote.connect

import dramerex.o000O0o0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.functions2.MutableState
import app.promo.SettingsUiState
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import paywall.CastDeviceRegistry

class SettingsStateObserver(val fragment: Fragment, val position: Int) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (position) {
            0 -> {
                (o as List<*>)
                (fragment as ConnectDialog).updateDeviceList()
            }

            1 -> {
                (o as Boolean)
                (fragment as RemoteFragment).updateUiState()
            }

            else -> {
                stateListener(o as CastDeviceRegistry.State)
            }
        }
    }

    /**
     * Maps State by ordinal. The first constant turns loading on; the second turns it off and
     * passes the purchase status to o000O0o0_2.Oooo00O. Any later constant throws.
     */
    private fun stateListener(action: CastDeviceRegistry.State) {
        val settingsFragment = fragment as SettingsFragment
        val uiState = settingsFragment.uiState
        when (action.ordinal) {
            0 -> {
                val mutableState = uiState as MutableState<SettingsUiState>
                // copy keeps every other field of the current SettingsUiState and replaces the
                // whole value, so observers of the state see a new object.
                mutableState.value = mutableState.value.copy(isLoading = true)
            }

            1 -> {
                val mutableState = uiState as MutableState<SettingsUiState>
                mutableState.value = mutableState.value.copy(isLoading = false)
                o000O0o0_2.Oooo00O(
                    settingsFragment.requireContext(),
                    CastDeviceRegistry.isPurchased()
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
