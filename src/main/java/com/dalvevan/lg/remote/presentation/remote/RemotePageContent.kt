package com.dalvevan.lg.remote.presentation.remote

import ads.compose.RemotePage
import ads.compose.RemotePageUiState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.remote.ui3.ShellContentLambda
import app.remote.controls.RemoteConnectionClickFunction
import remoteactions.RemoteSubscribeOrVolumeAction
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd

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
        // The connection label's tap: RemoteConnectionClickFunction case 1.
        onConnectionClick = RemoteConnectionClickFunction(1, this)::invoke,
        // The subscribe icon's tap: RemoteSubscribeOrVolumeAction case 1, the paywall from the remote.
        onSubscribeClick = RemoteSubscribeOrVolumeAction(1, this)::invoke,
        // The remote panel: ShellContentLambda case 1 (RemoteScreen, the panel of the view model).
        topBar = { modifier -> ShellContentLambda(1, this).invoke(modifier, currentComposer, 0) },
        // The native ad or the banner under the panel (app.remote.fragment.RemotePageContent).
        bottomBar = app.remote.fragment.RemotePageContent(this),
    )
}
