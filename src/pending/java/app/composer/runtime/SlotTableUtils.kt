/*
 * Walks a slot group up through its ancestors, for a writer or a reader, feeding each visited
 * group and an offset to a list builder's checkSource and returning the builder's value as an
 * ArrayList. findContextGroup searches a group range depth-first for a given context.
 */
package app.composer.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.OooO0OO_2
import androidx.compose.runtime.OooO0oO_2
import androidx.compose.runtime.OooO_2
import app.composition.ParentContext
import remote.pairing.AnchorEntry

object SlotTableUtils {
    @JvmStatic
    fun writerStackTrace(writer: OooO_2, dataOffset: Int?, group: Int, parent: Int?): List<*> {
        // Returns an empty list before any walk when the writer flag is set or OooOOOo() is zero.
        if (writer.OooOo0o_3 || writer.OooOOOo() == 0) return emptyList<Any?>()
        val builder = SizedListBuilder(2)
        var parentGroup = parent ?: if (writer.OooOo0O >= 0) writer.OooOo0O else writer.Oooo000(group, writer.OooO0O0)
        // Only the starting group gets dataOffset, or a value computed from the writer when it is
        // null; later groups get OooO0O0 of the child just visited.
        var offset: Any? = dataOffset
        if (dataOffset == null) {
            offset = (writer.OooO - writer.Oooo0oo(writer.OooOOo(group), writer.OooO0O0)) + ((writer.OooOOoo?.get(group) as AnchorEntry?)?.size ?: 0)
        }
        var currentGroup = group
        // Walks from the group up through its parents.
        while (currentGroup >= 0) {
            builder.checkSource(writer.Oooo(currentGroup), offset)
            offset = writer.OooO0O0(currentGroup)
            // Example: group 7 whose parent is 3, with 3's parent lookup giving -1, records 7,
            // then 3 with offset OooO0O0(7), then sets currentGroup to -1 and stops.
            if (parentGroup >= 0) {
                val nextParent = writer.Oooo000(parentGroup, writer.OooO0O0)
                currentGroup = parentGroup
                parentGroup = nextParent
            } else {
                currentGroup = parentGroup
            }
        }
        return builder.value as ArrayList<*>
    }

    @JvmStatic
    fun findContextGroup(slotReader: OooO0oO_2, context: ParentContext, current: Int, group: Int): Int? {
        var endIndex = current
        // Scans from current up to but not including group, stepping by a stored distance; e.g.
        // endIndex 2 reads groups[13].
        while (endIndex < group) {
            val groups = slotReader.OooO0O0
            val nextIndex = endIndex + groups[(endIndex * 5) + 3]
            // Reference groups keep their context holder in the first slot.
            if (slotReader.OooOO0(endIndex) && slotReader.OooO(endIndex) == 206 && slotReader.OooOOOo(endIndex, groups) == OooO0OO_2.OooO0o0) {
                val holder = slotReader.OooO0oo(endIndex, 0) as? Composer.OooO00o_2
                if (holder != null && holder.Oooo0O0 == context) return endIndex
            }
            // Children between endIndex + 1 and nextIndex are searched before later siblings, so a
            // nested match wins; null means nothing in the range matched.
            if (slotReader.OooO0Oo(endIndex)) {
                val found = findContextGroup(slotReader, context, endIndex + 1, nextIndex)
                if (found != null) return found
            }
            endIndex = nextIndex
        }
        return null
    }

    @JvmStatic
    fun readerStackTrace(slotTable: OooO0oO_2, index: Int, parent: Int?): ArrayList<*> {
        // The parent argument serves as the first group's offset, and each later group gets the
        // anchor of the child visited before it.
        var offset: Any? = parent
        val builder = SlotListBuilder(slotTable)
        var parentIndex = slotTable.OooOOo0(index)
        var anchor = slotTable.OooO00o(index)
        var currentIndex = index
        while (currentIndex >= 0) {
            builder.checkSource(slotTable.OooO00o.OooOoOO(currentIndex), offset)
            if (parentIndex >= 0) {
                offset = anchor
                anchor = slotTable.OooO00o(parentIndex)
                currentIndex = parentIndex
                parentIndex = slotTable.OooOOo0(parentIndex)
            } else {
                currentIndex = parentIndex
            }
        }
        return builder.value as ArrayList<*>
    }
}
