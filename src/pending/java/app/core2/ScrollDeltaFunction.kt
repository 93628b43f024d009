/*
 * One-argument callback chosen by kind. Kind 0 moves a ScrollBounds position in whole pixels and
 * carries the sub-pixel rest in remainder between calls. Other kinds push a ComposeSubject's text
 * into a ParagraphState's layout cache, creating the cache on first use, and then invalidate the
 * paragraph's node.
 */
package app.core2

import node.DrawNodes
import node.NodeUtils
import app.android.factory.ParagraphLayoutCache
import paragraph.ParagraphState
import text.ComposeSubject

/**
 * One-argument function selected by [kind]: kind 0 applies a scroll delta to a [ScrollBounds] and
 * returns the amount consumed; any other kind replaces the displayed text of a [ParagraphState]
 * and invalidates its node.
 */
class ScrollDeltaFunction(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                // Example: position 10, remainder 0.3, delta 2.5 and maxOffset 100 give total 12.8
                // and consumed 2.8. Position becomes 13, remainder -0.2, and the caller's 2.5 is
                // returned. At position 99 with delta 5 and no remainder, the total clamps to 100,
                // so position moves by 1 and 1 is returned.
                val delta = (p as Float).toFloat()
                (target as ScrollBounds).run {
                    val total = position.value + delta + remainder
                    val clamped = total.coerceIn(0.0f, maxOffset())
                    val inBounds = total == clamped
                    val consumed = clamped - position.value
                    val round = Math.round(consumed)
                    position.value += round
                    // Keep the fractional part for the next delta.
                    remainder = consumed - round.toFloat()
                    if (!inBounds) consumed else delta
                }
            }
            else -> {
                val text = (p as ComposeSubject).text
                val paragraph = target as ParagraphState
                val textMeasurer = paragraph.textMeasurer
                val fontStyle = paragraph.fontStyle
                val overflowMode = paragraph.overflowMode
                val softWrapFlag = paragraph.softWrapFlag
                val minLinesValue = paragraph.minLinesValue
                val maxLinesValue = paragraph.maxLinesValue
                // The first call builds the cache key from fontFamily and text, and a layout cache
                // from the current settings and density.
                if (paragraph.cache == null) {
                    val cacheKey = ParagraphState.CacheKey(paragraph.fontFamily, text)
                    val layoutCache = ParagraphLayoutCache(
                        text,
                        paragraph.textMeasurer,
                        paragraph.fontStyle,
                        paragraph.overflowMode,
                        paragraph.softWrapFlag,
                        paragraph.minLinesValue,
                        paragraph.maxLinesValue
                    )
                    layoutCache.setDensity(paragraph.densityHolder().density)
                    cacheKey.attachLayout(layoutCache)
                    paragraph.cache = cacheKey
                } else if (text != paragraph.cache!!.cachedText()) {
                    // Only changed text updates the key and, when a layout cache is attached,
                    // re-copies every input from the paragraph.
                    paragraph.cache!!.updateText(text)
                    paragraph.cache!!.layoutCache()?.also {
                        it.text = text
                        it.textStyle = textMeasurer
                        it.fontFamilyResolver = fontStyle
                        it.overflow = overflowMode
                        it.softWrap = softWrapFlag
                        it.minLines = minLinesValue
                        it.maxLines = maxLinesValue
                        val dirtyFlags = it.dirtyFlags
                        // Flags shift left by two with bit 1 set, so 1 becomes 6.
                        it.dirtyFlags = (dirtyFlags shl 2) or 2L
                        it.invalidate()
                    }
                }
                // Semantics, measurement and drawing are invalidated on every call, even when the
                // text was unchanged.
                NodeUtils.requireLayoutNode(paragraph).invalidateSemantics()
                NodeUtils.requireLayoutNode(paragraph).invalidateMeasurements()
                DrawNodes.invalidateDraw(paragraph)
                true
            }
        }
    }
}
