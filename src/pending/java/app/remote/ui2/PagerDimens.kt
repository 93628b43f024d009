package app.remote.ui2

import app.remote.ui4.DpadStyle

/**
 * Dimension values used by the remote pager layouts.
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
}
