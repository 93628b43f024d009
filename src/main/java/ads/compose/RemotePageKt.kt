/*
 * Builds a remote-control screen as a column: a title bar, a fixed gap, a caller-supplied content
 * slot that takes the leftover height, and a caller-supplied bottom slot. RemotePage unpacks a
 * RemotePageUiState and forwards its fields and the two click callbacks to RemoteTitleBar. The
 * title bar's subscribe icon scales through a remembered Animatable, and a LaunchedEffect keyed on
 * the beat key plays that animation, so callers trigger a pulse by changing the integer.
 */
@file:JvmName("RemotePageKt")

package ads.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.dalvevan.lg.remote.R
import kotlinx.coroutines.delay

@Composable
fun RemotePage(
    uiState: RemotePageUiState,
    onConnectionClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    topBar: @Composable (Modifier) -> Unit,
    bottomBar: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        RemoteTitleBar(
            connectionText = uiState.connectionText,
            subscribeIconRes = uiState.subscribeIconRes,
            subscribeIconVisible = uiState.subscribeIconVisible,
            subscriptionBeatKey = uiState.subscriptionBeatKey,
            onConnectionClick = onConnectionClick,
            onSubscribeClick = onSubscribeClick
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_10)))
        // weight(1f) gives this box all height not used by the title bar, spacer and bottom bar,
        // so the topBar slot grows or shrinks with them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            topBar.invoke(Modifier.fillMaxSize())
        }
        // Passing this ColumnScope lets the bottom bar use column modifiers such as weight or
        // align.
        bottomBar.invoke(this)
    }
}

@Composable
fun RemoteTitleBar(
    connectionText: String,
    subscribeIconRes: Int,
    subscribeIconVisible: Boolean,
    subscriptionBeatKey: Int,
    onConnectionClick: () -> Unit,
    onSubscribeClick: () -> Unit,
) {
    val paddingH = dimensionResource(R.dimen.dp_44)
    val iconSize = dimensionResource(R.dimen.dp_72)

    // Remembered so the current scale survives recomposition; 1f is the resting size.
    val scaleAnim = remember { Animatable(1f) }
    val textSize = with(LocalDensity.current) {
        // The resource is read in pixels and turned into sp with the current density, e.g. 32 px
        // at density 2 and font scale 1 gives 16 sp.
        LocalContext.current.resources.getDimension(R.dimen.sp_16).toSp()
    }

    // Pulses the subscribe icon twice each time the beat key changes
    LaunchedEffect(subscriptionBeatKey) {
        // A key of zero or below skips the pulse, so the default key of 0 never animates on first
        // composition.
        if (subscriptionBeatKey <= 0 || !subscribeIconVisible) return@LaunchedEffect
        // Each cycle is 200 ms up to 1.2x, 200 ms back, then a 500 ms pause, so two cycles last
        // about 1.8 s.
        repeat(2) {
            scaleAnim.animateTo(1.2f, tween(200))
            scaleAnim.animateTo(1.0f, tween(200))
            delay(500)
        }
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(paddingH)
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both halves weigh 1f and split the row evenly; the whole left half, not just the
            // text, is clickable.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(onClick = onConnectionClick),
                contentAlignment = Alignment.CenterStart
            ) {
                BasicText(
                    text = connectionText,
                    style = TextStyle(fontSize = textSize)
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // When hidden, the right half stays empty, so the connection text still gets only
                // half the width.
                if (subscribeIconVisible) {
                    Image(
                        painter = painterResource(subscribeIconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .width(iconSize)
                            .graphicsLayer {
                                // Setting scale inside graphicsLayer reads the value at draw time,
                                // so frames redraw without recomposition, and the enlarged icon
                                // does not change its layout size.
                                scaleX = scaleAnim.value
                                scaleY = scaleAnim.value
                            }
                            .clickable(onClick = onSubscribeClick)
                    )
                }
            }
        }
    }
}
