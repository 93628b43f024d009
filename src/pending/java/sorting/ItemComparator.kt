/*
 * Holds several orderings in one comparator: kind, fixed at construction, selects the rule compare
 * applies. Both arguments must have the type that branch casts to.
 */
package sorting

import records.LengthTable
import registry.Registry
import types.ValueType

class ItemComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        return when (this.kind) {
            0 -> {
                val entry = lhs as OrderedEntry
                val otherEntry = rhs as OrderedEntry
                val id = entry.order
                val otherId = otherEntry.order
                val i = id - otherId
                // Equal order values defer to the entries' own compareTo. Otherwise the sign comes
                // from comparing order directly, not from the Long difference, so order 5 against
                // 9 yields -1.
                if (i == 0L) {
                    entry.compareTo(otherEntry)
                } else {
                    if (id < otherId) -1 else 1
                }
            }
            1 -> {
                val virtualPosition1 = lhs as Int
                val virtualPosition2 = rhs as Int
                val integerType: ValueType<Int> = Registry.integerType
                0
            }
            2 -> {
                val lengthRecord1 = lhs as LengthTable.Record
                val lengthRecord2 = rhs as LengthTable.Record
                // Sorts ascending by length: lengths 3 and 7 give -4, so the shorter record comes
                // first.
                lengthRecord1.length - lengthRecord2.length
            }
            else -> {
                val item1 = lhs as Pair<*, *>
                val item2 = rhs as Pair<*, *>
                var first = 0
                try {
                    first = Integer.parseInt(item1.first as String)
                } catch (unused: NumberFormatException) {
                    // a non-numeric key counts as 0
                }
                var second = 0
                try {
                    second = Integer.parseInt(item2.first as String)
                } catch (unused: NumberFormatException) {
                    // a non-numeric key counts as 0
                }
                // The subtraction is reversed, so pairs sort by numeric key in descending order:
                // keys "10" and "3" give 3 - 10 = -7, which puts "10" first.
                second - first
            }
        }
    }
}
