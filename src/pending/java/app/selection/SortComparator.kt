/*
 * Provides one comparator whose ordering rule is chosen by type. Candidate lists are ranked by
 * their best entries and by size, and pairs are ordered by a long second value. Files are ordered
 * by a name prefix, and string-keyed pairs are ordered by numeric value, largest first.
 */
package app.selection

import compare.CompareChain
import files.FileNaming
import java.io.File
import java.util.Collections
import pairs.LongValuePair

class SortComparator(@JvmField val type: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (type) {
        // Both lists must be non-empty, since Collections.max throws on an empty list. Ties on the
        // best candidate fall back to size, so a longer list sorts after a shorter one, and then
        // to the best entry under SelectionComparator(1).
        0 -> {  // candidate list
            val candA = a as List<Any?>
            val candB = b as List<Any?>
            CompareChain.fromResult(
                TrackSelector.CandidateSelection.comparePreferences(
                    Collections.max(candA) { x, y -> TrackSelector.CandidateSelection.comparePreferences(x as TrackSelector.CandidateSelection, y as TrackSelector.CandidateSelection) } as TrackSelector.CandidateSelection,
                    Collections.max(candB) { x, y -> TrackSelector.CandidateSelection.comparePreferences(x as TrackSelector.CandidateSelection, y as TrackSelector.CandidateSelection) } as TrackSelector.CandidateSelection
                )
            )
                .compare(candA.size, candB.size)
                .compare(
                    Collections.max(candA, SelectionComparator(1)) as TrackSelector.CandidateSelection,
                    Collections.max(candB, SelectionComparator(1)) as TrackSelector.CandidateSelection,
                    SelectionComparator(1)
                )
                .result()
        }
        1 -> {
            val ka = (a as LongValuePair).second
            val kb = (b as LongValuePair).second
            ka.compareTo(kb)
        }
        2 -> {  // file names compared by their fixed-length prefix
            val na = (a as File).name
            val nb = (b as File).name
            val prefixLength = FileNaming.prefixLength
            // Only the first prefixLength characters count, so names that share that prefix
            // compare equal, and any name shorter than it makes substring throw.
            na.substring(0, prefixLength).compareTo(nb.substring(0, prefixLength))
        }
        else -> {  // pairs whose first value is a number, in descending order; non-numbers count as 0
            val ea = a as Pair<*, *>
            val eb = b as Pair<*, *>
            var mb = 0
            var ma = 0
            try { ma = (ea.first as String).toInt() } catch (e: NumberFormatException) { }
            try { mb = (eb.first as String).toInt() } catch (e: NumberFormatException) { }
            // For first values "3" and "10" this returns 10 minus 3, which is 7, placing the "3"
            // pair after the "10" pair.
            mb - ma
        }
    }
}
