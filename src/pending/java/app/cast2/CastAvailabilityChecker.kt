package app.cast2

import androidx.fragment.app.FragmentActivity
import brandsupport.BrandResolver
import brandsupport.BrandState
import brandsupport.CastBrand
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.infra.util.PaywallGate
import selection.CastFeatureFlags
import session.CastSessionRegistry
import session.SessionState

internal object CastAvailabilityChecker {
    fun isCastAvailable(activity: FragmentActivity): Boolean {
        // A failed ensureSubscribed falls through to the final false, with no dialog.
        if (PaywallGate.ensureSubscribed(activity, false)) {
            // No selected device means nothing to cast to.
            val selectedDevice = CastFeatureFlags.selectedDevice() ?: return false
            val brandInfo = BrandResolver.brandInfo(selectedDevice)
            val state = when {
                // A device with no brand info is treated as supported.
                brandInfo == null -> BrandState.Supported
                // Unsupported brands get a dialog naming the brand label; showDialog is always
                // true here.
                BrandResolver.resolveCastBrand(selectedDevice) == CastBrand.UNSUPPORTED -> BrandState.Unsupported(
                    LGApplication.instance().getString(brandInfo.label.value),
                    true
                )
                else -> BrandState.Supported
            }
            when (state) {
                is BrandState.Unsupported -> {
                    if (state.showDialog) {
                        CastUnavailableDialog.CastUnavailableDialogShower.show(activity, state.message)
                    }
                    return false
                }
                BrandState.Supported -> {
                    val currentDevice = CastFeatureFlags.currentDevice()
                    // Without a current device the registry's default session is checked
                    val session = if (currentDevice == null) {
                        CastSessionRegistry.defaultSession
                    } else {
                        CastSessionRegistry.sessionFor(currentDevice)
                    }
                    // A connected session whose state is UNAVAILABLE still fails, with the generic
                    // unavailable message.
                    if (session.isConnected() && session.model().state.value == SessionState.UNAVAILABLE) {
                        CastUnavailableDialog.CastUnavailableDialogShower.show(activity, activity.getString(R.string.feature_unavailable_message))
                        return false
                    }
                    return true
                }
            }
        }
        return false
    }
}
