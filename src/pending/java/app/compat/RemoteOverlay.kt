/*
 * Wraps content in CastFacade while publishing an OverlayState, which tracks a remembered value
 * and the host View, as BannerDefaults.FallbackSpec.
 */
package app.compat

import app.banner.render.BannerDefaults
import app.service.CastFacade
import composition.LambdaNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import android.view.View

@Composable
public fun RemoteOverlay(
    modifier: Modifier,
    content: LambdaNode,
) {
    OverlayHost(modifier, content)
}

/**
 * Hosts the lazily initialised overlay state and wires it into the subtree.
 */
@Composable
public fun OverlayHost(
    modifier: Modifier,
    content: LambdaNode,
) {
    // neverEqualPolicy makes every write notify readers, even when the new value equals the old
    // one.
    val overlayValue = remember { mutableStateOf<Any?>(null, neverEqualPolicy()) }
    // The lambda reads the state on each call, so OverlayState always sees the latest value rather
    // than a snapshot.
    val valueProvider = remember { { overlayValue.value } }
    val description = rememberOverlayState(valueProvider)

    CompositionLocalProvider(BannerDefaults.FallbackSpec provides description) {
        CastFacade(overlayValue, content, modifier)
    }
}

/**
 * Remembers an [OverlayState] for [value] tied to the [View] that
 * hosts it. Released on disposal.
 */
@Composable
public fun rememberOverlayState(value: () -> Any?): OverlayState {
    val view = LocalView.current
    // Keying on the view means a new View creates a new OverlayState, and the effect keyed on
    // state then releases the previous one.
    val state = remember(view) { OverlayState(view, null, value) }

    DisposableEffect(state) {
        onDispose { state.release() }
    }

    return state
}
