@file:JvmName("ButtonsKt")

package app.ui.neumorphic

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import app.dispatch5.ComposeText
import app.dispatch5.TextColors
import app.remote.ui.LocalIsDarkTheme as LocalDarkTheme
import app.remote.ui4.DpadStyle
import effects.neumorphicBorder
import effects.neumorphicGradient
import shadow.ShadowFactory

/**
 * Base style that KeyLabelText merges with a per-call color and centered alignment.
 */
val EmptyTextStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))

/**
 * A single-line, centered key label.
 *
 * @param text The label text.
 * @param color The text color.
 * @param pressed Passed to [dimmedModifier] for the label modifier.
 */
@Composable
@JvmName("LabelText")
internal fun KeyLabelText(
    text: String,
    color: Color,
    pressed: Boolean
) {
    // One line, no soft wrap and Clip overflow: a long label is cut at the padded edge rather than
    // wrapped or ellipsized.
    ComposeText.Text(
        text = text,
        modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DpadStyle.labelHorizontalPadding)
                .dimmedModifier(pressed),
        style = EmptyTextStyle.merge(
            TextStyle(
                color = color,
                textAlign = TextAlign.Center
            )
        ),
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1,
        textColors = TextColors(
            DpadStyle.contentColor,
            DpadStyle.contentPressedColor,
            DpadStyle.contentDisabledColor
        )
    )
}

/**
 * A neumorphic pressable key showing a text label.
 *
 * @param text The label text.
 * @param fontSize Passed on to the key content.
 * @param onClick The callback to be invoked when this key is clicked.
 * @param modifier Modifier to be applied to the key.
 * @param enabled If true the key fills the width at [height], otherwise it takes a fixed size of [height].
 * @param height The height (or size) of the key.
 * @param color The key color.
 * @param shadowElevation The elevation of the shadow.
 * @param pressedShadowOffset The offset of the shadow when pressed.
 */
@Composable
@JvmName("clickableLabel")
internal fun ClickableTextLabel(
    text: String,
    fontSize: TextUnit,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    height: Dp,
    color: Color = DpadStyle.keyColor,
    shadowElevation: Float = DpadStyle.elevation,
    pressedShadowOffset: Float = DpadStyle.pressedShadowOffset
) {
    val shadow = ShadowFactory.createShadow(shadowElevation)
    // True only when height is strictly below the threshold, so a key exactly at the threshold
    // gets showShadows = false.
    val showShadows = height < DpadStyle.extraSmallHeightThreshold
    
    NeumorphicPressableBox(
        onClick,
        if (enabled) {
            modifier
                .fillMaxWidth()
                .height(height)
        } else {
            // requiredSize makes the key a height × height square and ignores the parent's
            // constraints, so it can overflow a narrower slot.
            modifier.requiredSize(height)
        },
        false,
    ) { pressed ->
        TextLabelContent(shadow, showShadows, pressedShadowOffset, fontSize, text, color, pressed)
    }
}

// ============================================================================
// DPAD KEY COMPONENTS
// ============================================================================

/**
 * A neumorphic pressable button with DPAD key styling.
 *
 * @param onClick The callback to be invoked when this pressable is clicked.
 * @param modifier Modifier to be applied to the pressable.
 * @param enabled If true the button fills the width at [size], otherwise it takes a fixed size of [size].
 * @param size The size of the pressable button.
 * @param shadowElevation The elevation of the shadow.
 * @param showShadows Passed on to the button content together with the shadow.
 * @param content The content to be displayed inside the button.
 */
@Composable
@JvmName("ClickableSection")
internal fun ClickableFlexDpadIconKey(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    size: Dp,
    shadowElevation: Float = DpadStyle.elevation,
    showShadows: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    // The shadow is built from shadowElevation on every composition of this key, with no remember
    // around it.
    val shadow = ShadowFactory.createShadow(shadowElevation)
    NeumorphicPressableBox(
        onClick,
        if (enabled) {
            modifier.fillMaxWidth().height(size)
        } else {
            // When not enabled, the key is a size × size square from requiredSize, which overrides
            // any width or height the caller set in modifier.
            modifier.requiredSize(size)
        },
        false,
    ) { pressed ->
        PressableBoxContent(shadow, showShadows, content).invoke(this, pressed, currentComposer, 0)
    }
    
}

/**
 * A neumorphic DPAD key showing a drawable icon.
 *
 * @param drawableResId The drawable resource of the icon.
 * @param onClick The callback to be invoked when this key is clicked.
 * @param modifier Modifier to be applied to the key.
 * @param iconScale The horizontal scale of the icon.
 * @param iconScaleY The vertical scale of the icon.
 * @param enabled If true the key fills the width at [size], otherwise it takes a fixed size of [size].
 * @param size The size of the key.
 * @param shadowElevation The elevation of the shadow.
 * @param showShadows Passed on to the key content together with the shadow.
 */
@Composable
@JvmName("IndexedClickableItem")
internal fun ClickableFlexDpadIconKey(
    drawableResId: Int,
    onClick: () -> Unit,
    modifier: Modifier,
    iconScale: Float = DpadStyle.iconScale,
    iconScaleY: Float = DpadStyle.iconScaleY,
    enabled: Boolean,
    size: Dp,
    shadowElevation: Float = DpadStyle.elevation,
    showShadows: Boolean = true,
) {
    // The Crossfade is keyed on drawableResId, so passing a new resource id fades from the old
    // icon to the new one. Recomposing with the same id does not animate.
    ClickableFlexDpadIconKey(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shadowElevation = shadowElevation,
        showShadows = showShadows,
        content = {
            Crossfade(
                targetState = drawableResId,
                label = "icon_fade",
            ) { resId ->
                Image(
                    painter = painterResource(id = resId),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().scale(scaleX = iconScale, scaleY = iconScaleY),
                    contentScale = ContentScale.Fit
                )
            }
        },
    )
}

/**
 * A neumorphic pressable key with a text and a drawable.
 *
 * @param text The text of the key.
 * @param drawableResId The drawable resource of the key.
 * @param onClick The callback to be invoked when this key is clicked.
 * @param modifier Modifier to be applied to the key.
 * @param enabled If true the key fills the width at [size], otherwise it takes a fixed size of [size].
 * @param size The size of the key.
 * @param color The key color.
 * @param shadowElevation The elevation of the shadow.
 * @param showShadows Not read by this key.
 */
@Composable
@JvmName("TitledItem")
internal fun PressableTextButton(
    text: String,
    drawableResId: Int,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    size: Dp,
    color: Color = DpadStyle.keyColor,
    shadowElevation: Float = DpadStyle.elevation,
    showShadows: Boolean = true,
) {
    val shadow = ShadowFactory.createShadow(shadowElevation)
    // Strict comparison: a key whose size equals the threshold is not compact.
    val isCompact = size < DpadStyle.extraSmallHeightThreshold
    NeumorphicPressableBox(
        onClick,
        if (enabled) {
            modifier.fillMaxWidth().height(size)
        } else {
            // Fixed square of size × size that ignores the parent's constraints, the same as the
            // icon key.
            modifier.requiredSize(size)
        },
        false,
    ) { pressed ->
        NeumorphicPressableContent(shadow, isCompact, drawableResId, text, color)(pressed)
    }
}

/**
 * A neumorphic toggle button box with checked/unchecked states.
 */
@Composable
@JvmName("ShapedBackground")
internal fun ShapedToggleBox(
    shape: Shape,
    isChecked: Boolean,
    enabled: Boolean,
) {
    val isInDarkTheme = LocalDarkTheme.current
    // Unchecked uses one flat-colored Box clipped to the shape, so the enabled flag changes
    // nothing while unchecked.
    if (isChecked) {
        // Checked state: border layer and gradient layer
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .graphicsLayer { alpha = if (enabled) 1f else 0f }
                .neumorphicBorder(shape, isInDarkTheme)
        )
        // Both checked layers are always composed and laid out, and only their alpha depends on
        // enabled. Enabled shows the border layer and disabled shows the gradient layer, so
        // toggling enabled never adds or removes a Box.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .graphicsLayer { alpha = if (enabled) 0f else 1f }
                .neumorphicGradient(shape, isInDarkTheme)
        )
    } else {
        // Unchecked state: shape filled with a flat color
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clip(shape)
                .background(DpadStyle.toggleUncheckedColor, RectangleShape)
        )
    }
}

// ============================================================================
// NEUMORPHIC BUTTON
// ============================================================================

/**
 * A labeled neumorphic button.
 *
 * @param text The button text
 * @param onClick The click callback
 * @param modifier Modifier for the button
 * @param size The button height
 * @param elevation Shadow elevation
 * @param enabled Not read by this button
 */
@Composable
@JvmName("ClickableTag")
internal fun NeumorphicButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    size: Dp,
    elevation: Float = DpadStyle.elevation,
    enabled: Boolean = true
) {
    val shadow = ShadowFactory.createShadow(elevation)
    // The comparison is inclusive, unlike the strict < threshold checks above, so a 54.dp button
    // already counts as compact.
    val isCompact = size <= 54.dp
    
    // Only the height is fixed here, so the width comes entirely from the caller's modifier.
    NeumorphicPressableBox(
        onClick,
        modifier.height(size),
        false
    ) { pressed ->
        ButtonLabelContent(
            shadow = shadow,
            isCompact = isCompact,
            label = text,
            pressed = pressed
        )
    }
}
