/*
 * Lays out a remote screen as a full-height column. From top to bottom it holds a fixed-height
 * title bar, a small gap, a header slot that takes all leftover height, and caller-supplied body
 * content. RemotePageUiState supplies the title bar's text, icon, icon visibility and pulse key.
 * Taps leave only through the two click callbacks, so the caller updates the state in response.
 */
package app.compose.text

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.dalvevan.lg.remote.R
import kotlinx.coroutines.delay

@Composable
internal fun RemotePage(
    uiState: RemotePageUiState,
    onConnectionClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    header: @Composable (Modifier) -> Unit,
    body: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        RemoteTitleBar(
            connectionText = uiState.connectionText,
            subscribeIconRes = uiState.subscribeIconRes,
            subscribeIconVisible = uiState.subscribeIconVisible,
            subscriptionBeatKey = uiState.subscriptionBeatKey,
            onConnectionClick = onConnectionClick,
            onSubscribeClick = onSubscribeClick
        )
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.dp_10))
        )
        // Because of weight(1f), this box takes whatever height the title bar, spacer and body
        // leave over, which pushes the body to the bottom at its own measured size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            header(Modifier.fillMaxSize())
        }
        // The body runs in ColumnScope, so it can use column modifiers such as weight or
        // horizontal alignment itself.
        body()
    }
}

@Composable
internal fun RemoteTitleBar(
    connectionText: String,
    subscribeIconRes: Int,
    subscribeIconVisible: Boolean,
    subscriptionBeatKey: Int,
    onConnectionClick: () -> Unit,
    onSubscribeClick: () -> Unit
) {
    val titleHeight = dimensionResource(R.dimen.dp_44)
    val horizontalPadding = dimensionResource(R.dimen.dp_72)
    // Holds the icon's scale factor, starting at normal size (1f); remember keeps it, and any
    // running animation, across recompositions.
    val spec = remember { Animatable(1f) }
    // Converts a pixel dimension resource to sp with the current density, so the font size follows
    // the resource value.
    val textSize = with(LocalDensity.current) {
        LocalContext.current.resources.getDimension(R.dimen.sp_16).toSp()
    }

    // Pulses the subscribe icon twice whenever the beat key changes.
    LaunchedEffect(subscriptionBeatKey) {
        // The default key of 0 and a hidden icon both skip the pulse, so the first composition
        // does not animate. The effect is keyed only on the beat key, so showing the icon later
        // does not start a pulse by itself.
        if (subscriptionBeatKey <= 0 || !subscribeIconVisible) return@LaunchedEffect

        // Each round grows to 1.2x in 200 ms, shrinks back in 200 ms, then waits 500 ms, so two
        // rounds take about 1800 ms. A new key cancels this run and restarts it from the current
        // scale.
        repeat(2) {
            spec.animateTo(
                targetValue = 1.2f,
                animationSpec = tween(durationMillis = 200)
            )
            spec.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 200)
            )
            delay(500)
        }
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(titleHeight)
    ) {
        // The horizontal padding is equal on both sides, so the text stays centred. Because
        // clickable comes after padding, only the text itself, not the padded margin, responds to
        // taps.
        Text(
            text = connectionText,
            fontSize = textSize,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = horizontalPadding)
                .clickable(onClick = onConnectionClick)
        )

        if (subscribeIconVisible) {
            Image(
                painter = painterResource(id = subscribeIconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .scale(spec.value)
                    .clickable(onClick = onSubscribeClick)
            )
        }
    }
}
