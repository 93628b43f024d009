package app.callbacks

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
     * The Oooo0o0 call at entry is matched by Oooo000 on both return paths. Any new early return
     * has to call it as well.
     */
    override fun invoke(modifier: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.OooO00o_2
        composer.Oooo0o0(408240218)

        // The arguments are checked before any composition local or stored value is read.
        GridChecks.checkIndexAndSpan(index, span)

        val companion = androidx.compose.ui.OooO0o_2.OooO00o_2.OooO0O0
        // With index 1 and span Int.MAX_VALUE neither bound applies, so the plain companion is
        // returned and no text is measured.
        if (index == 1 && span == Int.MAX_VALUE) {
            composer.Oooo000()
            return companion
        }

        val fontSpec = composer.OooOO0(CompositionLocals.LocalFontSpec) as DensityScale
        val textStyle = composer.OooOO0(CompositionLocals.LocalTextStyle) as FontFamilySpec.Resolver
        val measureScope = composer.OooOO0(CompositionLocals.LocalMeasureScope) as DirectionMode
        val baseMeasurer = config
        val empty = androidx.compose.runtime.OooO00o_2.OooO00o_3.OooO00o

        val mergedChanged = composer.Oooo0OO(baseMeasurer) or composer.OooO0Oo(measureScope.ordinal)
        var merged = composer.OooOo0o()
        // Each stored value is recomputed when a compared input changed or when nothing has been
        // stored yet. Otherwise the earlier result is reused.
        if (mergedChanged || merged === empty) {
            merged = Helpers.mergeTextStyle(baseMeasurer, measureScope)
            composer.OooOOo(merged)
        }
        val mergedMeasurer = merged as TextStyleSpec

        val layoutChanged = composer.Oooo0OO(textStyle) or composer.Oooo0OO(mergedMeasurer)
        var resolved = composer.OooOo0o()
        if (layoutChanged || resolved === empty) {
            val spanStyle = mergedMeasurer.spanStyle
            val fontWeight = spanStyle.fontWeight
            val fontStyle = spanStyle.fontStyle
            val fontSynthesis = spanStyle.fontSynthesis
            resolved = textStyle.resolve(
                spanStyle.fontFamily,
                fontWeight ?: FontWeightSpec.DEFAULT,
                if (fontStyle != null) fontStyle.value else 0,
                if (fontSynthesis != null) fontSynthesis.value else 65535
            )
            composer.OooOOo(resolved)
        }
        val layoutInfo = resolved as ValueState

        // Height of a single line.
        val fontValue = layoutInfo.value
        val lineInputsChanged = composer.Oooo0OO(fontSpec) or composer.Oooo0OO(textStyle) or
                composer.Oooo0OO(baseMeasurer) or composer.OooO0Oo(measureScope.ordinal)
        // Comparing the resolved font value makes a change in the loaded font remeasure the line.
        val lineChanged = composer.Oooo0OO(fontValue) or lineInputsChanged
        var lineValue = composer.OooOo0o()
        if (lineChanged || lineValue === empty) {
            lineValue = (MeasureUtils.measureSize(
                mergedMeasurer, fontSpec, textStyle, MeasureUtils.fallbackText, 1
            ) and 0xffffffffL).toInt()
            composer.OooOOo(lineValue)
        }
        val lineHeight = (lineValue as Number).toInt()

        // Height of two lines.
        val fontValue1 = layoutInfo.value
        val densityOrResolverChanged = composer.Oooo0OO(fontSpec) or composer.Oooo0OO(textStyle)
        val styleChanged = composer.Oooo0OO(baseMeasurer) or densityOrResolverChanged
        val directionChanged = composer.OooO0Oo(measureScope.ordinal) or styleChanged
        val twoLinesChanged = composer.Oooo0OO(fontValue1) or directionChanged
        var twoLinesValue = composer.OooOo0o()
        if (twoLinesChanged || twoLinesValue === empty) {
            val text = MeasureUtils.fallbackText
            twoLinesValue = (MeasureUtils.measureSize(
                mergedMeasurer, fontSpec, textStyle, text + "\n" + text, 2
            ) and 0xffffffffL).toInt()
            composer.OooOOo(twoLinesValue)
        }
        val threePlusLineHeight = (twoLinesValue as Number).toInt()

        val step = threePlusLineHeight - lineHeight
        val firstItemWidth: Int? = if (index == 1) null else (index - 1) * step + lineHeight
        val lastItemWidth: Int? = if (span != Int.MAX_VALUE) (span - 1) * step + lineHeight else null
        // A bound that is null is passed as Float.NaN.
        val result = androidx.compose.foundation.layout.OooO0oO_2.OooO0o0(
            companion,
            if (firstItemWidth != null) fontSpec.intToDp(firstItemWidth) else Float.NaN,
            if (lastItemWidth != null) fontSpec.intToDp(lastItemWidth) else Float.NaN
        )
        composer.Oooo000()
        return result
    }
}
