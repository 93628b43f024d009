/*
 * Renders a two-option toggle for the SMART_TV and DIRECT values of StatusPoller, with a gradient
 * highlight that slides under the selected option. The selection is not stored here. The caller
 * passes in selectedType and receives taps through onSliderChange, so the highlight moves only
 * after the caller recomposes with the new value. Each option box records its horizontal offset
 * after layout, the current selection picks one of those offsets, and animateDpAsState eases the
 * highlight toward it.
 */
package ads.banner

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R
import ads.banner.MirrorTarget as StatusPoller

@Composable
fun TypeSelector(selectedType: StatusPoller, modifier: Modifier, onSliderChange: (StatusPoller) -> Unit) {
    // Density converts the pixel positions that layout reports into Dp for the offset states.
    val smartTvDrawable = LocalDensity.current
    // Offsets of the two options, measured after layout
    val smartTvHeight = remember { mutableStateOf(0.dp) }
    val directHeight = remember { mutableStateOf(0.dp) }
    // The when has no else branch, so any new StatusPoller value needs its own case here. Both
    // states start at 0.dp, so until layout runs the target is the left edge.
    val height = when (selectedType) {
        StatusPoller.SMART_TV -> smartTvHeight.value
        StatusPoller.DIRECT -> directHeight.value
    }
    // Each change of target animates over 400 ms. For example, in a 300 dp wide toggle, switching
    // to DIRECT moves the highlight from 0.dp to 150.dp.
    val sliderHeight = animateDpAsState(height, tween(durationMillis = 400))

    // The track is clipped to the same 5 dp corners, so the sliding highlight cannot draw outside
    // the rounded shape.
    val boxModifier = modifier.fillMaxWidth().height(38.dp)
        .background(colorResource(R.color.color_1A_FFFFFF), RoundedCornerShape(5.dp))
        .clip(RoundedCornerShape(5.dp))
    // Children of a Box stack in order, so the highlight is drawn first and the labels in the Row
    // sit on top of it.
    Box(modifier = boxModifier) {
        // Highlight that slides under the selected option
        val smartTvWidth = Modifier.fillMaxWidth(0.5f).fillMaxHeight().padding(2.dp)
            .offset(x = sliderHeight.value)
        val smartTvBrush = Brush.horizontalGradient(
            listOf(
                colorResource(R.color.color_FF_B81646),
                colorResource(R.color.color_FF_8D042D)
            )
        )
        val smartTvModifier = smartTvWidth.background(smartTvBrush, RoundedCornerShape(5.dp))
        val smartTvFocusBrush = Brush.horizontalGradient(
            listOf(
                colorResource(R.color.color_78_C7C0C0),
                colorResource(R.color.color_4A_BBB2B2)
            )
        )
        // A 1 dp gradient border is layered over the filled highlight with the same corner radius.
        val smartTvFocusModifier = smartTvModifier.border(1.dp, smartTvFocusBrush, RoundedCornerShape(5.dp))
        Box(smartTvFocusModifier)

        // The Row fills the track from its origin, so positions measured relative to the Row match
        // the highlight's offset inside the outer Box.
        Row(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight()
                    .onGloballyPositioned {
                        // With two equal weights, this gives 0 for the first option and half the
                        // row width for the second.
                        smartTvHeight.value = with(smartTvDrawable) { it.positionInParent().x.toDp() }
                    }
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // Tapping the option that is already selected does nothing; otherwise the
                        // caller is asked to switch. No ripple is drawn because indication is
                        // null.
                        if (selectedType != StatusPoller.SMART_TV) onSliderChange(StatusPoller.SMART_TV)
                    }
            ) {
                val smartTvText = stringResource(R.string.smart_tv)
                Text(
                    text = smartTvText,
                    modifier = Modifier.align(Alignment.Center),
                    color = if (selectedType == StatusPoller.SMART_TV) {
                        Color.White
                    } else {
                        colorResource(R.color.color_4d_ffffff)
                    },
                    fontSize = 16.sp
                )
            }
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight()
                    .onGloballyPositioned {
                        // This is the same measurement as for the first option, stored in the
                        // state that is read when DIRECT is selected.
                        directHeight.value = with(smartTvDrawable) { it.positionInParent().x.toDp() }
                    }
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        if (selectedType != StatusPoller.DIRECT) onSliderChange(StatusPoller.DIRECT)
                    }
            ) {
                val directText = stringResource(R.string.direct)
                Text(
                    text = directText,
                    modifier = Modifier.align(Alignment.Center),
                    color = if (selectedType == StatusPoller.DIRECT) {
                        // Unselected labels use a dimmer colour resource instead of white, as the
                        // first option does.
                        Color.White
                    } else colorResource(R.color.color_4d_ffffff),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
