package com.dalvevan.lg.remote.presentation.remote

import ads.compose.RemotePage
import ads.compose.RemotePageUiState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoManager
import androidx.core.os.bundleOf
import app.cast.devices.ConnectedDeviceHolder
import app.remote.fragment.RemoteFragmentAction
import app.ui.DisconnectDeviceDialog
import app.remote.task.RemoteFragmentLambda
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import subscription.SubscribeSource
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import java.lang.ref.WeakReference

/**
 * The Remote tab's page (DispatchLambda case 1): the title bar with the connection label and
 * the subscribe icon, the remote panel (RemoteFragmentLambda) and, under it, the native ad or the
 * banner (RemoteContentLambda case 2).
 */
@Composable
internal fun RemoteFragment.RemotePageContent(
    uiState: RemotePageUiState,
    nativeAd: BannerNativeAd?,
    bannerAdView: BannerAdView?,
) {
    RemotePage(
        uiState = uiState,
        onConnectionClick = { onConnectionClick() },
        onSubscribeClick = { onSubscribeClick() },
        topBar = { modifier -> RemoteFragmentLambda(viewModel, modifier) },
        bottomBar = {
            // The native ad takes precedence over the banner.
            if (uiState.showNativeAd) {
                if (nativeAd != null) {
                    AndroidView(
                        factory = { nativeAd },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(R.dimen.dp_18),
                                end = dimensionResource(R.dimen.dp_18),
                                bottom = dimensionResource(R.dimen.dp_5),
                            )
                            .height(dimensionResource(R.dimen.dp_70)),
                    )
                }
            } else if (uiState.showBannerAd) {
                if (bannerAdView != null) {
                    AndroidView(
                        factory = { bannerAdView },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.dp_10))
                            .heightIn(min = dimensionResource(R.dimen.banner_ad_slot_height)),
                    )
                }
            }
        },
    )
}

/**
 * The connection label's tap (RemoteConnectionClickFunction case 1): with a TV connected it
 * offers to disconnect (DisconnectDeviceDialog, confirmed by RemoteFragmentAction), without one it
 * opens the device picker (PremiumGate.showPaywall).
 */
internal fun RemoteFragment.onConnectionClick() {
    val activity = activity ?: return
    val view = view ?: return
    val ref = WeakReference(activity)
    val weakViewRef = WeakReference(view)
    if (RemoteFragment.activeActivity(ref, weakViewRef, this) == null) return
    if (ConnectedDeviceHolder.isConnected()) {
        // Falls back to an empty name when no connected device is returned.
        val currentDeviceName = ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.name ?: ""
        // The REMOTE ad session is off while the dialog shows (the ads/init twins of AdShowGate
        // and TrackerRegistry).
        PromoManager.setEnabled(PlayerType.REMOTE, false)
        ListenerRegistry.setRegistered(PlayerType.REMOTE, false)
        val dialog = DisconnectDeviceDialog()
        dialog.arguments = bundleOf("device_name" to currentDeviceName)
        dialog.dialogModel = RemoteFragmentAction(ref, weakViewRef, this)
        // MultiCaseAction2 case 1 (merged): back on the resumed page, REMOTE is active again and
        // the page refreshes its state and label.
        dialog.dismissListener = {
            if (isResumed && RemoteFragment.activeActivity(ref, weakViewRef, this) != null) {
                PromoManager.setEnabled(PlayerType.REMOTE, true)
                ListenerRegistry.setRegistered(PlayerType.REMOTE, true)
                updateUiState()
                updateConnectionLabel()
            }
        }
        // An existing dialog under this tag blocks a second one on repeated clicks.
        if (childFragmentManager.findFragmentByTag("DisconnectDeviceDialog") != null) return
        dialog.show(childFragmentManager, "DisconnectDeviceDialog")
        return
    }
    PremiumGate.showPaywall(activity, true)
}

/** The subscribe icon's tap (RemoteSubscribeOrVolumeAction case 1): the paywall from the remote. */
internal fun RemoteFragment.onSubscribeClick() {
    SubscribeActivity.launchIfEligible(requireActivity(), SubscribeSource.Remote)
}
