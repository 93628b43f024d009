package app.remote.task

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.cast.devices.ConnectedDeviceHolder
import app.devices.isLgBriveRen
import app.remote.brand.BrandRemoteKeys
import app.remote.brand.BrandRemoteProfile
import app.remote.brand.RemoteLayouts
import app.remote.control.RemoteKeyHandler
import app.remote.fragment.RemoteViewModel
import app.remote.spec.ButtonBar
import app.remote.spec.ColorSchemes
import app.remote.spec.RemoteUiSpec
import app.remote.ui3.RemoteControlPanel
import app.remote.ui3.RemoteKeysLayout
import brand.profile.BrandProfileRegistry
import brand.profile.RemoteUiType
import device.model.DeviceItem

/**
 * The remote page's top slot (RemoteFragmentLambda case 0, as DispatchLambda hands it to
 * RemotePage): the panel of the shown TV's layout, with a key handler built for that layout's
 * capabilities. A new TV rebuilds the panel and its handler.
 */
@Composable
fun RemoteFragmentLambda(viewModel: RemoteViewModel, modifier: Modifier) {
    val activity = LocalContext.current.fragmentActivity()
    val connected by ConnectedDeviceHolder.connectedDeviceFlow.collectAsState()
    val (profile, colors) = remember(connected?.id) { remoteLayoutFor(connected) }
    val capabilities = remember(profile) { BrandRemoteKeys.toCapabilities(profile) }
    val keyHandler = remember(viewModel, activity, capabilities) {
        RemoteKeyHandler(
            viewModel = viewModel,
            activity = activity,
            capabilities = capabilities,
            onMacroEvent = { _ -> },
            onProfileUpdated = { _ -> },
        )
    }
    Box(modifier = modifier.fillMaxSize()) {
        key(connected?.id, profile) {
            RemoteControlPanel(
                uiSpec = RemoteUiSpec(capabilities, colors) { RemoteKeysLayout(keyHandler, capabilities) },
                keyHandler = keyHandler,
            )
        }
    }
}

/**
 * The layout and colours of the remote for [device], by its brand's remote type as StyleSection
 * chooses them: LG gets the full LG layout (LAYOUT_ALT_B for BriveRen, without channel zapping),
 * Samsung LAYOUT_MAIN, Sony LAYOUT_LIST_MODE, Amazon LAYOUT_TERTIARY, Roku LAYOUT_PANEL_PAIR,
 * other brands LAYOUT_MAIN. With no TV the universal page (LAYOUT_GUIDE_MODE) is shown.
 */
fun remoteLayoutFor(device: DeviceItem?): Pair<BrandRemoteProfile, ButtonBar> {
    if (device == null) return RemoteLayouts.LAYOUT_GUIDE_MODE to ColorSchemes.colorScheme2
    return when (BrandProfileRegistry.getProfileForDevice(device)?.remoteUiType) {
        RemoteUiType.LG, RemoteUiType.LG_33 ->
            (if (isLgBriveRen(device)) RemoteLayouts.LAYOUT_ALT_B else RemoteLayouts.LAYOUT_ALT_A) to ColorSchemes.colorScheme3
        RemoteUiType.LG_44 -> RemoteLayouts.LAYOUT_QUATERNARY to ColorSchemes.colorSchemeHighContrast
        RemoteUiType.LG_B10 -> RemoteLayouts.LAYOUT_DIRECTIONAL to ColorSchemes.colorScheme3
        RemoteUiType.SAMSUNG -> RemoteLayouts.LAYOUT_MAIN to ColorSchemes.colorScheme5
        RemoteUiType.SONY -> RemoteLayouts.LAYOUT_LIST_MODE to ColorSchemes.colorScheme2
        RemoteUiType.AMAZON -> RemoteLayouts.LAYOUT_TERTIARY to ColorSchemes.colorScheme9
        RemoteUiType.ROKU -> RemoteLayouts.PANEL_PAIR to ColorSchemes.colorScheme7
        RemoteUiType.PHILIPS -> RemoteLayouts.LAYOUT_MINIMAL to ColorSchemes.colorScheme5
        RemoteUiType.TOSHIBA -> RemoteLayouts.LAYOUT_EXTENDED to ColorSchemes.colorScheme6
        RemoteUiType.BLANK_COMPACT -> RemoteLayouts.LAYOUT_COMPACT to ColorSchemes.colorScheme2
        else -> RemoteLayouts.LAYOUT_MAIN to ColorSchemes.colorScheme2
    }
}

private fun Context.fragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.fragmentActivity()
    else -> null
}
