/*
 * Splits a size into a fixed positive number of spans separated by equal spacing.
 */
package lazygrid

import checks.Preconditions
import java.util.ArrayList

interface SpanLayout {
    fun computeSpans(maxSize: Int, spacing: Int): ArrayList<Int>

    class FixedSpanLayout(val count: Int) : SpanLayout {

        init {
            if (count <= 0) {
                Preconditions.fail("Provided count should be larger than zero")
            }
        }

        override fun computeSpans(maxSize: Int, spacing: Int): ArrayList<Int> {
            // Example: maxSize 101, count 3 and spacing 5 give usable 91, base 30 and extra 1, so
            // the spans are 31, 30, 30; the remainder goes to the leading spans.
            val usable = maxSize - (count - 1) * spacing
            val base = usable / count
            val extra = usable % count

            return ArrayList<Int>(count).apply {
                repeat(count) { index ->
                    add(base + if (index < extra) 1 else 0)
                }
            }
        }

        override fun equals(other: Any?): Boolean =
            other is FixedSpanLayout && count == other.count

        // Equal counts give equal hashes, consistent with equals.
        override fun hashCode(): Int = -count
    }
}
