/*
 * Caches one text layout and reuses it across measure passes, rebuilding it only when the inputs
 * it depends on change. updateLayout and maxIntrinsicWidth both start from constraints, pass them
 * through layoutMultiParagraph when maxLines exceeds 1, adjust them with LayoutConstraints, and
 * build a TextLayout from the intrinsics that getParagraphIntrinsics holds. Intrinsics, layout
 * direction, last constraints, the paragraph and the packed size are shared state, and invalidate
 * clears them together. setDensity must supply a density before any layout, because both the
 * intrinsics and the multi-paragraph step dereference it with !!.
 */
package app.android.factory

import dramerex.oOO00O_2
import app.cast.compose.ParagraphIntrinsics
import app.cast.compose.TextLayout
import app.cast.compose.TextMeasurer
import app.callbacks.PackUtils
import app.deferred.ParagraphIntrinsicsImpl
import app.graphics.font.TextStyles
import collection.TextDefaults
import layout.Density
import unit.Constraints
import unit.ConstraintsUtil
import unit.MeasureScope
import util.Helpers

/**
 * The constructor values are private and never reassigned in this class, so laying out different
 * text or style needs a new cache.
 */
class ParagraphLayoutCache(
    private var text: String,
    private var textStyle: TextMeasurer,
    private var fontFamilyResolver: TextStyles.TextStyle,
    private var overflow: Int,
    private var softWrap: Boolean,
    private var minLines: Int,
    private var maxLines: Int,
) {
    /**
     * Only getParagraphIntrinsics sets this, and it is compared by reference, so an equal but
     * distinct MeasureScope still forces new intrinsics.
     */
    private var layoutDirection: MeasureScope? = null
    private var density: Density? = null

    private var layoutIntrinsics: ParagraphIntrinsics? = null
    /**
     * Only layoutMultiParagraph writes this, and it hands the previous value back to the factory.
     * invalidate leaves it in place.
     */
    private var lineLayout: LineLayout? = null

    private var prevConstraints = Constraints.create(0, 0, 0, 0)

    var paragraph: TextLayout? = null
        private set

    /**
     * In both fields, -1 means no cached value. maxIntrinsicWidth also recomputes whenever the
     * requested width itself is -1.
     */
    private var cachedIntrinsicWidth = -1
    private var cachedWidthKey = -1

    var hasVisualOverflow = false
        private set

    // Packed layout size: width in the high 32 bits, height in the low 32 bits.
    var size = 0L
        private set

    /**
     * IntSize.Unspecified means no density. setDensity compares against this value to skip
     * redundant invalidations.
     */
    private var lastDensity: Long = IntSize.Unspecified

    // Two bits per event: 3 for a layout request, 1 for a density change.
    private var better_run_history = 0L

    /**
     * The value computed and cached is the rounded height of a layout built at the given maximum
     * width, raised to at least the constraints' minimum height. A repeated call with the same
     * width returns the cached value without building a layout.
     */
    fun maxIntrinsicWidth(
        width: Int,
        layoutDirection: MeasureScope,
    ): Int {
        val key = width
        var result = cachedIntrinsicWidth
        if (key != cachedWidthKey || key == -1) {
            var constraints =
                Constraints.of(
                    minWidth = 0,
                    maxWidth = key,
                    minHeight = 0,
                    maxHeight = Int.MAX_VALUE,
                )

            // With more than one line, the constraints first go through layoutMultiParagraph,
            // which also replaces lineLayout and needs a density.
            if (maxLines > 1) {
                constraints =
                    layoutMultiParagraph(
                        this,
                        constraints,
                        layoutDirection,
                    )
            }
            val intrinsics = getParagraphIntrinsics(layoutDirection)
            val layoutConstraints =
                LayoutConstraints.adjust(
                    constraints,
                    softWrap,
                    overflow,
                    intrinsics.maxIntrinsicWidth(),
                )
            // maxLines applies only when it is at least 1 and either wrapping is on or overflow is
            // not 2, 4 or 5. Otherwise the layout uses a single line.
            val lines =
                if ((softWrap || !(overflow == 2 || overflow == 4 || overflow == 5)) && maxLines >= 1) {
                    maxLines
                } else {
                    1
                }

            var roundedWidth =
                PackUtils.roundToInt(
                    TextLayout(
                        paragraphIntrinsics = intrinsics as ParagraphIntrinsicsImpl,
                        maxLines = lines,
                        ellipsisMode = overflow,
                        constraints = layoutConstraints,
                    ).height(),
                )
            // Example: a layout 47.6 tall rounds to 48. If the constraints' minimum height is 60,
            // then 60 is cached and returned.
            val minWidth = ConstraintsUtil.minHeight(constraints)
            // The result is never below the constraints' minimum height.
            if (roundedWidth < minWidth) roundedWidth = minWidth
            cachedWidthKey = key
            result = roundedWidth
            cachedIntrinsicWidth = roundedWidth
        }
        return result
    }

    fun updateLayout(
        constraints: Long,
        layoutDirection: MeasureScope,
    ): Boolean {
        // Each call shifts the history two bits left, so the 64-bit value keeps the 32 most recent
        // events and older ones drop off the top. For example, a layout after a density change
        // gives 0b0111.
        better_run_history = (better_run_history shl 2) or 3L

        var adjusted = constraints
        if (maxLines > 1) {
            adjusted =
                layoutMultiParagraph(
                    this,
                    constraints,
                    layoutDirection,
                )
        }

        // There are three outcomes: a new layout (returns true), the old layout resized to new
        // constraints (returns false), or no change at all (returns false).
        val existing = paragraph
        if (existing != null) {
            val intrinsics = layoutIntrinsics
            // A rebuild is needed when the intrinsics are missing or stale, or the direction
            // object changed. It is also needed when the constraints changed in a way the old
            // layout can't absorb: a different max width or max height, a min height below the old
            // layout's height, or an old layout whose lines overflowed.
            if (intrinsics == null ||
                intrinsics.isStale() ||
                layoutDirection !== this.layoutDirection ||
                (
                    !ConstraintsUtil.isSame(adjusted, prevConstraints) &&
                        (
                            ConstraintsUtil.maxWidth(adjusted) != ConstraintsUtil.maxWidth(prevConstraints) ||
                                ConstraintsUtil.maxHeight(adjusted) != ConstraintsUtil.maxHeight(prevConstraints) ||
                                ConstraintsUtil.minHeight(adjusted) < existing.height() ||
                                existing.lineInfo.isOverflowed
                        )
                )
            ) {
                val intrinsics2 = this.getParagraphIntrinsics(layoutDirection)
                val layoutConstraints =
                    LayoutConstraints.adjust(
                        adjusted,
                        softWrap,
                        overflow,
                        intrinsics2.maxIntrinsicWidth(),
                    )
                // This is the same line-count rule as in maxIntrinsicWidth. It appears in three
                // places, and all three must stay in step.
                val minLine =
                    if ((softWrap || !(overflow == 2 || overflow == 4 || overflow == 5)) && maxLines >= 1) {
                        maxLines
                    } else {
                        1
                    }
                val newLayout =
                    TextLayout(
                        paragraphIntrinsics = intrinsics2 as ParagraphIntrinsicsImpl,
                        maxLines = minLine,
                        ellipsisMode = overflow,
                        constraints = layoutConstraints,
                    )
                prevConstraints = adjusted
                val w = PackUtils.roundToInt(newLayout.width())
                // Example: width 120 and height 40 pack to (120 shl 32) or 40. The height is
                // masked because toLong sign-extends, and a negative height would otherwise fill
                // the upper bits.
                val packed =
                    (PackUtils.roundToInt(newLayout.height()).toLong() and 0xFFFFFFFFL) or
                        (w.toLong() shl 32)
                size = Constraints.constrain(adjusted, packed)
                // Overflow is never reported when overflow is 3. Otherwise it is reported when the
                // constrained size is smaller than the layout in either dimension; for example, a
                // layout 130.4 wide clamped to 100 overflows.
                hasVisualOverflow =
                    overflow != 3 && (
                        (size shr 32).toInt() < newLayout.width() ||
                            (size and 0xFFFFFFFFL).toInt() < newLayout.height()
                    )
                paragraph = newLayout
                return true
            }

            // Here only the constraints changed, and not enough to need new text layout. The
            // existing paragraph is kept, and only size, overflow and prevConstraints are updated.
            if (!ConstraintsUtil.isSame(adjusted, prevConstraints)) {
                // The width is the smaller of the paragraph's max intrinsic width and the layout
                // width, so short text is not sized to the full layout width.
                val width =
                    paragraph!!.let { layout ->
                        minOf(
                            layout.paragraph.layoutInfo.maxIntrinsicWidth(),
                            layout.width().toFloat(),
                        )
                    }
                val widthInt = PackUtils.roundToInt(width)
                val layoutHeight = PackUtils.roundToInt(paragraph!!.height())
                val packed =
                    (layoutHeight.toLong() and 0xFFFFFFFFL) or (widthInt.toLong() shl 32)
                size = Constraints.constrain(adjusted, packed)
                hasVisualOverflow =
                    overflow != 3 && (
                        (size shr 32).toInt() < paragraph!!.width() ||
                            (size and 0xFFFFFFFFL).toInt() < paragraph!!.height()
                    )
                prevConstraints = adjusted
                return false
            }
            return false
        }
        // There is no paragraph yet, as after construction or invalidate, so the code always lays
        // out and returns true.
        val intrinsics = this.getParagraphIntrinsics(layoutDirection)
        val layoutConstraints =
            LayoutConstraints.adjust(
                adjusted,
                softWrap,
                overflow,
                intrinsics.maxIntrinsicWidth(),
            )
        val minLine =
            if ((softWrap || !(overflow == 2 || overflow == 4 || overflow == 5)) && maxLines >= 1) {
                maxLines
            } else {
                1
            }
        val newLayout =
            TextLayout(
                paragraphIntrinsics = intrinsics as ParagraphIntrinsicsImpl,
                maxLines = minLine,
                ellipsisMode = overflow,
                constraints = layoutConstraints,
            )
        prevConstraints = adjusted
        val w = PackUtils.roundToInt(newLayout.width())
        val packed =
            (PackUtils.roundToInt(newLayout.height()).toLong() and 0xFFFFFFFFL) or
                (w.toLong() shl 32)
        size = Constraints.constrain(adjusted, packed)
        hasVisualOverflow =
            overflow != 3 && (
                (size shr 32).toInt() < newLayout.width() ||
                    (size and 0xFFFFFFFFL).toInt() < newLayout.height()
            )
        paragraph = newLayout
        return true
    }

    /**
     * Drops the layout and every derived value, so the next updateLayout builds afresh and the
     * next maxIntrinsicWidth recomputes. Density, lastDensity, lineLayout and the history are
     * kept.
     */
    fun invalidate() {
        paragraph = null
        layoutIntrinsics = null
        layoutDirection = null
        cachedWidthKey = -1
        cachedIntrinsicWidth = -1
        prevConstraints = Constraints.create(0, 0, 0, 0)
        size = 0L
        hasVisualOverflow = false
    }

    /**
     * The first assignment, made while no density is held, only stores the value. After that, a
     * non-null density with the same density and font scale is ignored. A null or changed density
     * is stored, recorded in the history as event 1, and invalidates the cache.
     */
    fun setDensity(density: Density?) {
        val old = this.density
        val resolvedSize =
            density?.let {
                IntSize.fromDensity(it.density, it.fontScale)
            } ?: IntSize.Unspecified

        if (old == null) {
            this.density = density
            lastDensity = resolvedSize
            return
        }
        if (density != null && lastDensity == resolvedSize) return

        this.density = density
        lastDensity = resolvedSize
        better_run_history = (better_run_history shl 2) or 1L
        invalidate()
    }

    /**
     * Reuses the held intrinsics unless they are missing, stale or built for a different direction
     * object. A density must already be set, or the !! throws.
     */
    fun getParagraphIntrinsics(layoutDirection: MeasureScope): ParagraphIntrinsics {
        var intrinsics = layoutIntrinsics
        if (intrinsics == null ||
            layoutDirection !== this.layoutDirection ||
            intrinsics.isStale()
        ) {
            this.layoutDirection = layoutDirection
            val intrinsics2 =
                ParagraphIntrinsicsImpl(
                    text,
                    Helpers.mergeTextStyle(textStyle, layoutDirection),
                    TextDefaults.Default,
                    TextDefaults.Default,
                    fontFamilyResolver,
                    density!!,
                )

            intrinsics = intrinsics2
        }
        layoutIntrinsics = intrinsics
        return intrinsics
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ParagraphLayoutCache(paragraph=")
        // Only whether a paragraph exists is printed, not its contents.
        sb.append(if (paragraph != null) "<paragraph>" else "null")
        sb.append(", lastDensity=")
        sb.append(IntSize.describe(lastDensity))
        sb.append(", history=")
        return oOO00O_2.OooO0OO(better_run_history, ", constraints=$)", sb)
    }

    companion object {
        /**
         * Builds the cache's line layout from its style, density and font resolver and stores it
         * on the cache. Returns the constraints that come from laying out maxLines lines. A
         * density must be set first.
         */
        fun layoutMultiParagraph(
            cache: ParagraphLayoutCache,
            constraints: Long,
            layoutDirection: MeasureScope,
        ): Long {
            val textStyle = cache.textStyle
            val layoutChain = cache.lineLayout
            val density = cache.density!!
            val resolver = cache.fontFamilyResolver

            val chain =
                LineLayout.Factory.create(
                    layoutChain,
                    layoutDirection,
                    textStyle,
                    density,
                    resolver,
                )
            cache.lineLayout = chain
            return chain.layoutLines(cache.maxLines, constraints)
        }
    }
}
