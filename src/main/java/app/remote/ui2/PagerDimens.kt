package app.remote.ui2

import app.remote.ui4.DpadStyle

/**
 * Dp values used by the remote pager layouts.
 */
object PagerDimens {
    const val IconSize: Float = 8f

    const val GlobeGlyph: Float = 54f

    const val BoxSize: Float = 49f

    const val ChevronSize: Float = 32f

    /**
     * Not const, because it depends on DpadStyle.shadowRadius, which is read when PagerDimens
     * initializes.
     */
    val GlyphOverflow: Float = ChevronSize - DpadStyle.shadowRadius

    val FontType: Float = DpadStyle.shadowRadius

    const val GridItemSpacing: Float = 18f

    /**
     * Always 32, because the shadowRadius terms cancel.
     */
    val GridContentVPad: Float = FontType + GlyphOverflow

    /**
     * 28 + 32 = 60.
     */
    val StripEdgePad: Float = 28 + GridContentVPad

    const val IndicatorGap: Float = 22f

    const val ToolbarHeight: Float = 15f

    const val BottomNavHeight: Float = 40f

    val FabSize: Float = GlyphOverflow

    /**
     * 32 + 40 = 72.
     */
    val ControlsBottomBoost: Float = GridContentVPad + BottomNavHeight

    const val GridWidthDelta: Float = 45f

    const val GridHeightDelta: Float = 59f

    const val CardBorderWidth: Float = 2f

    const val ToolbarIconSize: Float = 25f

    const val ToolbarBoxSize: Float = BottomNavHeight

    const val NextIconSize: Float = 30f

    const val ToolbarCorner: Float = 14f

    const val ToolbarHPad: Float = 50f

    const val DialogTitleSize: Float = ToolbarIconSize

    const val ToolbarIconGap: Float = 20f

    val ToolbarVGap: Float = FabSize

    const val RowDivider: Float = 10f

    // Names that the brand bodies and the pager pages read and that this copy lacks (written from
    // those callers: the sizes of their keys, gaps and page indicators).

    /** The size a brand body gives its wide keys (labeled, play/pause, INPUT). */
    const val ItemWidth: Float = 56f

    /** The INPUT and play/pause keys' size. */
    const val ButtonSize: Float = 48f

    const val SmallGap: Float = 8f

    const val TinyGap: Float = 4f

    const val HalfInset: Float = 8f

    const val EdgeInset: Float = 16f

    const val HorizontalInset: Float = 16f

    const val DpadInset: Float = 24f

    const val PageSpacing: Float = 16f

    const val BarGap: Float = 16f

    const val ChipGap: Float = 12f

    const val HintGap: Float = 12f

    const val HeaderGap: Float = 24f

    const val LabelGap: Float = 48f

    const val WidePadding: Float = 30f

    const val CardRadius: Float = 16f

    const val Hairline: Float = 1f

    /** The arrow width of the volume/channel up-down pads. */
    const val IndicatorSize: Float = 24f

    /** The divider stroke of the volume/channel up-down pads. */
    const val IndicatorRadius: Float = 1f

    const val ModeItemWidth: Float = 64f

    const val ModeBarGap: Float = 8f

    const val ModeBarPadding: Float = 16f

    const val PressedAlpha: Float = 0.6f
}
