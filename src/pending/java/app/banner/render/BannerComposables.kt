/*
 * Builds a banner by remembering a BannerState, providing it through the given composition local,
 * and passing it with a coordinates holder to BannerSlot, which draws the content and then the
 * state. When the state leaves composition, its effect returns a kind-0 BannerDisposable that
 * closes whatever the state currently holds.
 */
package app.banner.render

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import app.compat.BannerSlots

/**
 * Composable 渲染器
 */
object BannerComposables {

    @Composable
    fun BannerAd(
        modifier: Modifier,
        bannerLocal: ProvidableCompositionLocal<BannerState?>,
        content: @Composable () -> Unit,
    ) {
        val defaultContent = BannerSlots.defaultContent
        // Stays null until BannerSlot's layout callback stores coordinates.
        val contentState = remember { mutableStateOf<LayoutCoordinates?>(null) }
        val bannerState = rememberBannerState(defaultContent)

        CompositionLocalProvider(bannerLocal provides bannerState) {
            BannerSlot(
                modifier = modifier,
                contentState = contentState,
                content = content,
                bannerState = bannerState,
            )
        }
    }

    @Composable
    fun rememberBannerState(content: @Composable () -> Unit): BannerState {
        // The state is keyed on content, so a new content lambda creates a new state and disposes
        // the old effect.
        val bannerState = remember(content) {
            BannerState(content)
        }
        DisposableEffect(bannerState) {
            BannerDisposable(0, bannerState)
        }
        return bannerState
    }
}
