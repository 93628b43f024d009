package app.remote.ui4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object DpadStyle {

    val primaryColor = Color(0xFF372C32)
    val secondaryColor = Color(0xFF292226)
    val tertiaryColor = Color(0xFF1D1519)
    val dpadIconColor = Color(0x59665B61)
    val cornerRadius = 28f
    val ringColor = Color(0xFF3A3A40)
    val ringActiveColor = Color(0xFF473942)
    val ringPressedColor = Color(0xFF3C3037)
    val borderColor = Color(0xFF251E22)
    val borderFocusColor = Color(0xFF2E282B)
    val shadowColor = Color(0x8A12040C)
    val shadowRadius = 8f

    val iconTint = Color(0x1AFFFFFF)
    val iconTintActive = Color(0x66201C1E)
    val iconTintDisabled = Color(0x14FFFFFF)
    val labelColor = Color(0xCC201C1E)
    val thinStroke = 2f
    val strokeWidth = 4f

    // Computed and discarded
    init {
        Color(0xFFB0B0B5)
    }

    val highlightColor = Color.White

    /**
     * As with the block above, these colours are created and not stored.
     */
    init {
        Color(0xFFFF5722)
        Color(0xFFDE542B)
        Color(0xFFE77243)
    }

    val dividerColor = Color(0x54EACECE)
    /**
     * Derived values read properties declared above them, and object properties initialise top to
     * bottom, so keep each below its source. Here thinStrokeAlias is 2 and gradientWidth is 4.
     */
    val thinStrokeAlias = thinStroke + 0f
    val gradientStart = Color(0x75000000)
    val gradientWidth = strokeWidth + 0f
    /**
     * spacingSmall is 51, spacingMedium is 52, and ringInset below is 56.
     */
    val spacingSmall = 50f + 1f
    val spacingMedium = spacingSmall + 1f
    val textSize = 12f + 1f
    val textSizeMedium = textSize + 2f
    val ringInset = spacingMedium + 4f
    val iconPadding = 9f
    val iconPaddingSmall = 9f + 1f
    /**
     * Opaque white, since the alpha byte is FF.
     */
    val transparent = Color(0xFFFFFFFF)
    val overlayColor = Color(0x63000000)
    val defaultScale = 1f
    val minimumScale = defaultScale + 0f
    val horizontalPadding = 30.sp
    val verticalPadding = 12.sp
    val arrowSize = 18f
    /**
     * 22, also reused as spacingXLarge.
     */
    val arrowInset = 18f + 3f + 1f
    val arrowStroke = thinStrokeAlias + 0f
    val arrowPaddingX = 10.sp
    val arrowPaddingY = 6.sp
    val labelSize = 0.5.sp
    val buttonSize = gradientWidth
    val buttonRadius = 16.sp
    val buttonSpacing = cornerRadius
    val buttonSpacingLarge = 20f
    val buttonSpacingExtra = 24f
    val buttonOffset = buttonSpacingLarge + 0f
    val ringCount = buttonSize
    val spacingTinyRatio = iconPadding
    val spacingTiny = 6f
    val spacingMediumRatio = 7f
    val spacingExtraRatio = 54f
    val spacingExtraSmall = 16f
    val spacingXLRatio = Color(0xFF2F262C)
    val spacingXLSmall = Color(0xFF3C2F36)
    val spacingXXLRatio = Color(0xFF241E22)
    val spacingXXLarge = Color(0xFF2C2428)
    val arrowPaddingLarge = iconPaddingSmall
    val arrowPaddingXL = spacingTinyRatio
    val spacingXXLMinor = 5f
    val arrowInsetMinor = arrowPaddingLarge
    val spacingXLarge = arrowInset

    // Names the up/down rockers (app.ui.neumorphic drawUpDownControl) read, written from that
    // reader: the held half's inner highlight and shade, the label's size, the rocker's width.
    val innerHighlightColor = Color(0x1AFFFFFF)
    val innerShadowRadius = 4.dp
    val innerShadowColor = Color(0x99000000)
    val textSizeSmall = 11.sp
    val buttonWidth = 56.dp

    // Names ButtonsKt's keys read (app.ui.neumorphic), written from that reader: the label's
    // colours and side padding, the default shadow elevation and the pressed label's drop, the
    // height below which a key is compact, the icon's scale and the unchecked toggle's face.
    val keyColor = Color(0xE6FFFFFF)
    val contentColor = Color(0xE6FFFFFF)
    val contentPressedColor = Color(0x99FFFFFF)
    val contentDisabledColor = Color(0x4DFFFFFF)
    val labelHorizontalPadding = 4.dp
    val elevation = 4f
    val pressedShadowOffset = 2f
    val extraSmallHeightThreshold = 40.dp
    val iconScale = 1f
    val iconScaleY = 1f
    val toggleUncheckedColor = secondaryColor
    // The label colour and size of NeumorphicPressableText's keys, written from that reader.
    val textColor = contentColor
    val keyFontSize = 15.sp
    // The drop shadow under a segment bar's selected pill (app.chart SegmentedBarChart), written
    // from that reader.
    val outerShadowColor = Color(0x66000000)
}
