/*
 * Builds a height bound for a grid item from measured text. It measures one line and two lines of
 * a fallback text in the ambient style merged with the layout direction, and the difference
 * between the two heights is the per-line step. The lower bound is that step scaled by index and
 * the upper bound is that step scaled by span. The merged style, the resolved font and both
 * measurements each sit in their own remembered slot and are recomputed only when the inputs they
 * are keyed on change. The slots are read in a fixed order inside one replace group, so those
 * calls must not be reordered or made conditional.
 */
package app.callbacks


import androidx.compose.foundation.layout.heightIn
import app.fonts.FontFamilySpec
import app.fonts.FontWeightSpec
import app.functions.GridChecks
import app.locals.CompositionLocals
import app.state.ValueState
import app.text.TextStyleSpec
import app.unit.DensityScale
import app.unit.DirectionMode
import util.Helpers

/**
 * Composed modifier that bounds the height by [index] and [span] lines of text in the [config] style.
 */
class GridItemModifier(
    val index: Int,    val span: Int,    val config: TextStyleSpec,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Runs on every recomposition with the modifier, composer and change mask, and only the
     * composer argument is used.
     */
    override fun invoke(modifier: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        composer.startReplaceGroup(408240218)

        GridChecks.checkIndexAndSpan(index, span)

        val companion = androidx.compose.ui.Modifier
        // With index 1 and an unbounded span neither bound applies, so the plain Modifier is
        // returned, but the group must be closed first to keep the composer's groups balanced.
        if (index == 1 && span == Int.MAX_VALUE) {
            composer.endReplaceGroup()
            return companion
        }

        val fontSpec = composer.consume(CompositionLocals.LocalFontSpec) as DensityScale
        val textStyle = composer.consume(CompositionLocals.LocalTextStyle) as FontFamilySpec.Resolver
        val measureScope = composer.consume(CompositionLocals.LocalMeasureScope) as DirectionMode
        val baseMeasurer = config
        val empty = androidx.compose.runtime.Composer.Empty

        // Bitwise or rather than || makes both changed calls run every time, because each one uses
        // a slot and skipping one would shift the comparisons that follow.
        val mergedChanged = composer.changed(baseMeasurer) or composer.changed(measureScope.ordinal)
        var merged = composer.rememberedValue()
        if (mergedChanged || merged === empty) {
            merged = Helpers.mergeTextStyle(baseMeasurer, measureScope)
            composer.updateRememberedValue(merged)
        }
        val mergedMeasurer = merged as TextStyleSpec

        val layoutChanged = composer.changed(textStyle) or composer.changed(mergedMeasurer)
        var resolved = composer.rememberedValue()
        if (layoutChanged || resolved === empty) {
            val spanStyle = mergedMeasurer.spanStyle
            val fontWeight = spanStyle.fontWeight
            val fontStyle = spanStyle.fontStyle
            val fontSynthesis = spanStyle.fontSynthesis
            // A null weight, style or synthesis falls back to a fixed default before the resolver
            // is asked for the font.
            resolved = textStyle.resolve(
                spanStyle.fontFamily,
                fontWeight ?: FontWeightSpec.DEFAULT,
                if (fontStyle != null) fontStyle.value else 0,
                if (fontSynthesis != null) fontSynthesis.value else 65535
            )
            composer.updateRememberedValue(resolved)
        }
        val layoutInfo = resolved as ValueState

        // Height of a single line.
        val fontValue = layoutInfo.value
        val lineInputsChanged = composer.changed(fontSpec) or composer.changed(textStyle) or
                composer.changed(baseMeasurer) or composer.changed(measureScope.ordinal)
        // Putting the resolved value in the key means a change in the resolved font also
        // invalidates the cached height.
        val lineChanged = composer.changed(fontValue) or lineInputsChanged
        var lineValue = composer.rememberedValue()
        if (lineChanged || lineValue === empty) {
            // Only the low 32 bits of the packed measurement are kept as the height.
            lineValue = (MeasureUtils.measureSize(
                mergedMeasurer, fontSpec, textStyle, MeasureUtils.fallbackText, 1
            ) and 0xffffffffL).toInt()
            composer.updateRememberedValue(lineValue)
        }
        val lineHeight = (lineValue as Number).toInt()

        // Height of two lines.
        val fontValue1 = layoutInfo.value
        val densityOrResolverChanged = composer.changed(fontSpec) or composer.changed(textStyle)
        val styleChanged = composer.changed(baseMeasurer) or densityOrResolverChanged
        val directionChanged = composer.changed(measureScope.ordinal) or styleChanged
        val twoLinesChanged = composer.changed(fontValue1) or directionChanged
        var twoLinesValue = composer.rememberedValue()
        if (twoLinesChanged || twoLinesValue === empty) {
            val text = MeasureUtils.fallbackText
            twoLinesValue = (MeasureUtils.measureSize(
                mergedMeasurer, fontSpec, textStyle, text + "\n" + text, 2
            ) and 0xffffffffL).toInt()
            composer.updateRememberedValue(twoLinesValue)
        }
        val threePlusLineHeight = (twoLinesValue as Number).toInt()

        // For example, one line of 20 px and two lines of 36 px give a step of 16, so index 3
        // yields a minimum of 2 * 16 + 20 = 52 px and span 5 yields a maximum of 4 * 16 + 20 = 84
        // px.
        val step = threePlusLineHeight - lineHeight
        // Index 1 means no lower bound and an Int.MAX_VALUE span means no upper bound, and a
        // missing bound becomes NaN, which heightIn treats as unspecified.
        val firstItemWidth: Int? = if (index == 1) null else (index - 1) * step + lineHeight
        val lastItemWidth: Int? = if (span != Int.MAX_VALUE) (span - 1) * step + lineHeight else null
        val result = companion.heightIn(androidx.compose.ui.unit.Dp(if (firstItemWidth != null) fontSpec.intToDp(firstItemWidth) else Float.NaN), androidx.compose.ui.unit.Dp(if (lastItemWidth != null) fontSpec.intToDp(lastItemWidth) else Float.NaN))
        composer.endReplaceGroup()
        return result
    }
}
