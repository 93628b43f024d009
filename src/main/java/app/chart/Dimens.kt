package app.chart

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Sizes and colours of the keypad pieces in RemoteKeypadKt (key grid gaps, the page indicator's
 * dots, the pad-mode selector's shell), written from the composables that read them.
 */
object Dimens {
    val GridHorizontalGap = 12.dp

    val GridVerticalGap = 12.dp

    val IndicatorSpacing = 6.dp

    val IndicatorSelectedWidth = 16.dp

    val IndicatorSelectedHeight = 6.dp

    val IndicatorCornerRadius = 3.dp

    val IndicatorDotSize = 6.dp

    val ModeSelectorBackgroundDark = Color(0xFF2A2A2E)

    val ModeSelectorBackgroundLight = Color(0xFFE6E6EA)

    val ModeSelectorBorderDark = Color(0x33FFFFFF)

    val ModeSelectorBorderLight = Color(0x1A000000)
}
