/*
 * Holds the directional pad's fixed colours, sizes and spacings as constants in one object.
 * Colours are built once, when the object initialises, from numeric literals passed through
 * PairingHelper: Long literals go through shiftToHighBits and Int literals through
 * packIntToHighBits. Text-unit spacings come from TextUnits, and the remaining entries are plain
 * floats. Several entries alias earlier ones, so editing one value moves every alias chained to
 * it.
 */
package app.chart

import remote.pairing.PairingHelper
import theme.ColorDefaults
import unit.TextUnits

/**
 * Properties initialise from top to bottom, and every alias here refers to a property declared
 * above it, so each alias gets a value that is already set.
 */
object DpadStyle {
    val centerRingColor = PairingHelper.shiftToHighBits(4281805874L)
    val surfaceColor = PairingHelper.shiftToHighBits(4280885798L)
    val darkSurfaceColor = PairingHelper.shiftToHighBits(4280096025L)
    val overlayColor = PairingHelper.packIntToHighBits(1499880289)
    val strokeWidth = 28f
    val borderColor = PairingHelper.shiftToHighBits(4282006080L)
    val backgroundColor = PairingHelper.shiftToHighBits(4282857794L)
    val arrowShadowColor = PairingHelper.shiftToHighBits(4282134583L)
    val panelColor = PairingHelper.shiftToHighBits(4280622626L)
    val centerButtonColor = PairingHelper.shiftToHighBits(4281215019L)
    val translucentPanelColor = PairingHelper.shiftToHighBits(2316436492L)
    val innerRadius = 8f
    val highlightOverlay = PairingHelper.packIntToHighBits(452984831)
    val tintOverlay = PairingHelper.packIntToHighBits(1713380382)
    val faintHighlightOverlay = PairingHelper.packIntToHighBits(352321535)
    val scrimColor = PairingHelper.shiftToHighBits(3424656414L)
    val dividerWidth = 2f
    val dividerInset = 4f
    val dividerColor = PairingHelper.shiftToHighBits(4289769653L)
    val defaultColor = ColorDefaults.defaultColor
    val iconShadow = PairingHelper.shiftToHighBits(4294924066L)
    val touchRingColor = PairingHelper.shiftToHighBits(4292760619L)
    val centerLabelColor = PairingHelper.shiftToHighBits(4293358147L)
    val accentOverlay = PairingHelper.packIntToHighBits(1424674510)
    /**
     * arrowInset copies arrowStroke further down, so changing dividerWidth from 2f changes all
     * three.
     */
    val arrowStroke = dividerWidth
    val shadowColor = PairingHelper.packIntToHighBits(1962934272)
    /**
     * outlineWidth and outlineInset chain from this value, so all four entries are 4f and follow
     * dividerInset.
     */
    val touchHighlightWidth = dividerInset
    val labelSize = 51f
    val iconSize = 52f
    val cornerRadius = 13f
    val padding = 15f
    val arrowSize = 56f
    val shadowOffset = 9f
    val shadowBlur = 10f
    val outerRingColor = PairingHelper.shiftToHighBits(4294967295L)
    val dimShadowColor = PairingHelper.packIntToHighBits(1660944384)
    val glowWidth = 1f
    val glowSpread = glowWidth
    /**
     * hairline below uses ofDouble because 0.5 cannot be given as an integer.
     */
    val gapSize = TextUnits.ofInt(30)
    val innerGap = TextUnits.ofInt(12)
    val tapRadius = 18f
    val dpadPadding = 22f
    val arrowInset = arrowStroke
    val outerGap = TextUnits.ofInt(10)
    val edgeGap = TextUnits.ofInt(6)
    val hairline = TextUnits.ofDouble(0.5)
    val outlineWidth = touchHighlightWidth
    val labelPadding = TextUnits.ofInt(16)
    /**
     * This takes the 28f of strokeWidth, so thickening the stroke also widens the tap threshold.
     */
    val tapThreshold = strokeWidth
    val labelGap = 20f
    val iconGap = 24f
    val buttonGap = labelGap
    val outlineInset = outlineWidth
    /**
     * shadowInset copies iconOffset, so both follow shadowOffset at 9f.
     */
    val iconOffset = shadowOffset
    val dotSize = 6f
    val dotInset = 7f
    val dotAlpha = 54f
    val minTouchSize = 16f
    val idleColor = PairingHelper.shiftToHighBits(4281280044L)
    val disabledColor = PairingHelper.shiftToHighBits(4282134326L)
    val iconTint = PairingHelper.shiftToHighBits(4280557090L)
    val iconHighlight = PairingHelper.shiftToHighBits(4281082920L)
    /**
     * buttonOffset copies labelOffset, so both follow shadowBlur at 10f.
     */
    val labelOffset = shadowBlur
    val shadowInset = iconOffset
    val ringStroke = 5f
    val buttonOffset = labelOffset
    /**
     * This equals dpadPadding at 22f.
     */
    val tapSlop = dpadPadding
}
