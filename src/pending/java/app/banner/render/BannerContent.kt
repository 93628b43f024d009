/*
 * Lays out banner content in a Box that writes its own layout coordinates into shared state, then
 * draws the banner state after the content so it stacks above it.
 */
package app.banner.render

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Banner内容插槽
 * 记录布局坐标，并在内容之后渲染横幅状态
 */
@Composable
fun BannerSlot(
    modifier: Modifier,
    contentState: MutableState<LayoutCoordinates?>,
    content: @Composable () -> Unit,
    bannerState: BannerState,
) {
    Box(
        modifier = modifier.onGloballyPositioned(
            remember { { coordinates: LayoutCoordinates -> contentState.value = coordinates } }
        ),
        propagateMinConstraints = true,
    ) {
        content()
        // Render gets a reader lambda rather than a value, so it sees later coordinates; it reads
        // null before the first layout.
        bannerState.Render(remember { { contentState.value } })
    }
}
