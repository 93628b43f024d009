/*
 * Measures a text field's text, reusing the previous paragraph when nothing that affects line
 * breaking has changed and laying it out again otherwise. measure reads the prior result from the
 * field state without observing it, then chooses reuse or a new ParagraphLayout. It publishes any
 * new result back to the state and the placement callback, and records a minimum single-line
 * height. Sizes travel as Longs that pack width in the upper 32 bits and height in the lower 32.
 */
package app.callbacks

import androidx.compose.ui.layout.MeasureScope
import input.EditorValue
import layout.Baselines
import layout.IntrinsicMeasurable
import layout.IntrinsicScope
import layout.Measurable
import layout.MeasurePolicy
import layout.MeasureResult
import snapshot.Snapshot
import text.ParagraphLayout
import text.TextLayoutInput
import text.TextLayoutResult
import unit.Constraints
import unit.Density
import unit.Dp
import unit.SizeConstraints

/**
 * Measures the text field's text, reusing the previous layout when its inputs and constraints
 * still match, and publishes the result to the field state.
 */
class SelectionMeasurePolicy(val state: TextFieldState, val placeBlock: Function1<TextLayoutResult, Unit>, val density: EditorValue, val layoutResult: OffsetMapping, val constraints: Density, val overflow: Int) : MeasurePolicy {
    /**
     * Calls layoutIntrinsics first because paragraphIntrinsics stays null until then, then rounds
     * the maximum intrinsic width up to whole pixels; the measurables and i are not read.
     */
    override fun maxIntrinsicHeight(scope: IntrinsicScope, list: List<IntrinsicMeasurable>, i: Int): Int {
        state.textDelegate.layoutIntrinsics(scope.layoutDirection)
        val intrinsics = state.textDelegate.paragraphIntrinsics ?: error("layoutIntrinsics must be called first")
        return PixelMath.ceilToInt(intrinsics.maxIntrinsicWidth())
    }

    override fun measure(scope: MeasureScope, list: List<Measurable>, j: Long): MeasureResult {
        // read the previous layout without observing the read
        val snapshot = Snapshot.Tracker.current()
        val readObserver = snapshot?.readObserver()
        val previousSnapshot = Snapshot.Tracker.enterNonObservable(snapshot)
        // The finally block restores the tracker and read observer even if layoutResult throws.
        val proxy = try { state.layoutResult() } finally { Snapshot.Tracker.restoreNonObservable(snapshot, previousSnapshot, readObserver) }
        val previousResult = proxy?.value

        val textDelegate = state.textDelegate
        val layoutDirection = scope.layoutDirection
        val textOverflow = textDelegate.overflow
        val softWrap = textDelegate.softWrap
        val maxLines = textDelegate.maxLines

        val result: TextLayoutResult = run {
            if (previousResult != null) {
                val paragraph = previousResult.paragraph
                // Stale fonts force a fresh layout even when every input matches.
                if (!paragraph.intrinsics.hasStaleFonts()) {
                    val input = previousResult.input
                    // Style is compared with hasSameLayout rather than equality, so a style change
                    // that hasSameLayout accepts keeps the paragraph, while the new style is still
                    // stored in the retained input.
                    val shouldRetainLayout =
                        input.text == textDelegate.text &&
                            input.style.hasSameLayout(textDelegate.style) &&
                            input.placeholders == textDelegate.placeholders &&
                            input.maxLines == maxLines &&
                            input.softWrap == softWrap &&
                            input.overflow == textOverflow &&
                            input.density == textDelegate.density &&
                            input.layoutDirection == layoutDirection &&
                            input.fontFamilyResolver == textDelegate.fontFamilyResolver
                    if (shouldRetainLayout) {
                        val constraintsMinWidth = Constraints.minWidth(j)
                        val previousConstraints = input.constraints
                        // Minimum width must always match. Maximum width and height only matter
                        // when the text can wrap or overflow is 2: with softWrap off and any other
                        // overflow, the paragraph was built at unbounded width, so a new maximum
                        // could not change it.
                        if (constraintsMinWidth == Constraints.minWidth(previousConstraints) &&
                            (!softWrap && textOverflow != 2 ||
                                Constraints.maxWidth(j) == Constraints.maxWidth(previousConstraints) &&
                                Constraints.maxHeight(j) == Constraints.maxHeight(previousConstraints))) {
                            // Carries the previous input forward with the current style and the
                            // new constraints j.
                            val retainedInput = TextLayoutInput(
                                input.text,
                                textDelegate.style,
                                input.placeholders,
                                input.maxLines,
                                input.softWrap,
                                input.overflow,
                                input.density,
                                input.layoutDirection,
                                input.fontFamilyResolver,
                                j
                            )
                            val width = PixelMath.ceilToInt(paragraph.width)
                            // Width goes to the upper 32 bits and height to the lower 32, then the
                            // size is clamped to j; for example, width 120.3 and height 40.0 round
                            // up to 121 and 40.
                            val size = SizeConstraints.constrain(
                                j,
                                (PixelMath.ceilToInt(paragraph.height).toLong() and 0xffffffffL) or (width.toLong() shl 32)
                            )
                            return@run TextLayoutResult(retainedInput, paragraph, size)
                        }
                    }
                }
            }
            textDelegate.layoutIntrinsics(layoutDirection)
            val minWidth = Constraints.minWidth(j)
            // Unbounded width lets a non-wrapping line run to its full length; otherwise the
            // constraint's maximum is the ceiling.
            var maxWidth = if (!softWrap && textOverflow != 2 || !Constraints.hasBoundedWidth(j)) {
                Int.MAX_VALUE
            } else {
                Constraints.maxWidth(j)
            }
            // Without soft wrap, overflow 2 limits the paragraph to one line; otherwise maxLines
            // applies.
            val lineLimit = if (!softWrap && textOverflow == 2) 1 else maxLines
            if (minWidth != maxWidth) {
                val layoutIntrinsics = textDelegate.paragraphIntrinsics ?: error("layoutIntrinsics must be called first")
                // When width may vary, the paragraph shrinks to its intrinsic width inside the
                // allowed range: with minimum 0 and maximum 300, an intrinsic width of 120.2 gives
                // 121 and one of 500 gives 300.
                maxWidth = PixelMath.ceilToInt(layoutIntrinsics.maxIntrinsicWidth()).coerceIn(minWidth, maxWidth)
            }
            val intrinsics = textDelegate.paragraphIntrinsics ?: error("layoutIntrinsics must be called first")
            val measuredConstraints = Constraints.Factory.create(0, maxWidth, 0, Constraints.maxHeight(j))
            val paragraph = ParagraphLayout(intrinsics, measuredConstraints, lineLimit, textDelegate.overflow)
            val size = SizeConstraints.constrain(
                j,
                (PixelMath.ceilToInt(paragraph.width).toLong() shl 32) or (PixelMath.ceilToInt(paragraph.height).toLong() and 0xffffffffL)
            )
            // The input records the delegate's maxLines, not lineLimit, so the retention check on
            // a later pass compares against that value.
            val input = TextLayoutInput(
                textDelegate.text,
                textDelegate.style,
                textDelegate.placeholders,
                textDelegate.maxLines,
                textDelegate.softWrap,
                textDelegate.overflow,
                textDelegate.density,
                layoutDirection,
                textDelegate.fontFamilyResolver,
                j
            )
            TextLayoutResult(input, paragraph, size)
        }
        val packedSize = result.size
        val layoutWidth = (packedSize shr 32).toInt()
        val layoutHeight = (packedSize and 0xffffffffL).toInt()
        // Only a changed result is written back; then the stale flag is cleared, placeBlock
        // receives the result and the focused rectangle is reported, keeping the previous proxy's
        // decoration coordinates.
        if (previousResult != result) {
            val decorationCoordinates = proxy?.decorationCoordinates
            state.layoutResultState.value = TextLayoutProxy(decorationCoordinates, result)
            state.layoutStale = false
            placeBlock.invoke(result)
            TextFieldFocus.notifyFocusedRect(state, density, layoutResult)
        }
        var visibleLineCount = 0
        // With overflow 1 the value is the bottom of the first line in pixels, rounded up (18.4
        // gives 19); otherwise it is 0. Either way it is converted to Dp for the minimum
        // single-line height.
        if (overflow == 1) {
            visibleLineCount = PixelMath.ceilToInt(result.paragraph.lineBottom(0))
        }
        val heightDp = constraints.toDp(visibleLineCount)
        state.minSingleLineHeight.value = Dp(heightDp)
        // Baselines are rounded to the nearest pixel for alignment.
        val alignmentLines = mapOf(
            Baselines.First to Math.round(result.firstBaseline),
            Baselines.Last to Math.round(result.lastBaseline)
        )
        return scope.layout(layoutWidth, layoutHeight, alignmentLines, PlacementAction(1))
    }
}
