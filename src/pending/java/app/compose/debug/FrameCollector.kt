package app.compose.debug

import androidx.compose.runtime.Composer
import androidx.compose.runtime.OooO0OO_2
import androidx.compose.runtime.OooO0oO_2
import androidx.compose.runtime.OooO0oo_2
import androidx.compose.runtime.OooO_2
import app.collections.GroupSourceEntry
import app.compose.core.CompositionParent
import app.compose.core.GroupArrays

object FrameCollector {

    /**
     * Collects stack trace frames using the reader, starting from the parent of the current
     * group and walking up through each parent group.
     */
    @Suppress("UNCHECKED_CAST")
    fun collectFrames(slotReader: OooO0oO_2): List<ComposeStackTraceFrame> {
        // A reader in state OooO0o or an empty table gives an empty list, so no group is ever
        // read.
        if (slotReader.OooO0o || slotReader.OooO0OO == 0) {
            return emptyList()
        }
        val frames = SlotFrameBuffer(slotReader)

        var currentParent = slotReader.OooO
        // The first frame's offset is the reader position minus the current parent's data index.
        // Later frames use OooO00o of the child just visited.
        var previousParent: Any? = slotReader.OooOO0o - GroupArrays.dataIndex(currentParent, slotReader.OooO0O0)
        // A negative parent ends the walk, so frames run from the innermost group outward.
        while (currentParent >= 0) {
            frames.addFrame(slotReader.OooO00o.OooOooo(currentParent), previousParent)
            previousParent = slotReader.OooO00o(currentParent)
            currentParent = slotReader.OooOOo0(currentParent)
        }

        // This cast needs frameList to be an ArrayList; any other list type throws
        // ClassCastException.
        return frames.frameList as ArrayList<ComposeStackTraceFrame>
    }

    /**
     * Collects stack trace frames using the writer, starting from [start] and walking up through
     * its parent groups. When [key] is null, the offset of the first frame is computed from the
     * writer's current position.
     */
    fun collectGroupFrames(
        slotReader: OooO_2,
        key: Int?,
        start: Int,
        end: Int?
    ): List<*> {
        if (slotReader.OooOo0o_3 || slotReader.OooOOOo() == 0) {
            return emptyList<Any?>()
        }
        val frames = SizedFrameBuffer(1)
        var currentParent = start
        var previousParent: Any? = key

        // The given end is used first. Otherwise OooOo0O is used when it is not negative, and then
        // Oooo000 of start.
        var effectiveEnd = end ?:
                slotReader.OooOo0O.takeIf { it >= 0 } ?:
                slotReader.Oooo000(start, slotReader.OooO0O0)

        if (key == null) {
            // With no key, the offset is OooO minus the data index of start's OooOOo, plus the
            // recorded source offset, or 0 when none is recorded.
            previousParent = slotReader.OooO - slotReader.Oooo0oo(slotReader.OooOOo(start), slotReader.OooO0O0) +
                    ((slotReader.OooOOoo?.get(start) as GroupSourceEntry?)?.offset ?: 0)
        }
        while (currentParent >= 0) {
            frames.addFrame(slotReader.Oooo(currentParent), previousParent)
            previousParent = slotReader.OooO0O0(currentParent)
            // A negative effectiveEnd is copied into currentParent, so the loop stops after this
            // frame.
            if (effectiveEnd >= 0) {
                val nextParent = slotReader.Oooo000(effectiveEnd, slotReader.OooO0O0)
                currentParent = effectiveEnd
                effectiveEnd = nextParent
            } else
                currentParent = effectiveEnd
        }
        return frames.frameList as ArrayList<*>
    }

    /** Collects stack trace frames using the writer, starting from its current parent group. */
    fun collectAllFrames(scanContext: OooO_2): List<*> {
        return collectGroupFrames(scanContext, null, scanContext.OooOo00, null)
    }

    /** Finds the group holding [caller] in the table, closing the opened reader afterwards. */
    fun findSourceGroup(composer: OooO0oo_2, caller: CompositionParent): Int? {
        // The reader is closed in finally, so it is released even when the search throws.
        val reader = composer.rememberedValue()
        try {
            return findGroupByKey(
                scanContext = reader,
                key = caller,
                start = 0,
                end = reader.OooO0OO
            )
        } finally {
            reader.OooO0OO()
        }
    }

    /** Collects stack trace frames starting from the group [startKey] and walking up its parents. */
    fun collectParentFrames(slotReader: OooO0oO_2, startKey: Int, start: Int?): ArrayList<*> {
        // Each frame takes the offset carried from the step before; the first frame uses start,
        // which may be null.
        var startJob: Any? = start
        val frames = SlotFrameBuffer(slotReader)
        var currentParent = slotReader.OooOOo0(startKey)
        var previousParent = slotReader.OooO00o(startKey)
        var currentKey = startKey
        while (currentKey >= 0) {
            frames.addFrame(slotReader.OooO00o.OooOooo(currentKey), startJob)
            // With no parent left, currentKey becomes negative and the loop ends after this frame.
            if (currentParent >= 0) {
                val nextKey = slotReader.OooO00o(currentParent)
                val nextParent = slotReader.OooOOo0(currentParent)
                startJob = previousParent
                previousParent = nextKey
                currentKey = currentParent
                currentParent = nextParent
            } else {
                startJob = previousParent
                currentKey = currentParent
            }
        }
        return frames.frameList as ArrayList<*>
    }

    /**
     * Searches the groups in [start] until [end] for the marked group with key 206 whose holder
     * refers to [key], descending into groups that contain marks.
     */
    fun findGroupByKey(
        scanContext: OooO0oO_2,
        key: CompositionParent,
        start: Int,
        end: Int
    ): Int? {
        var current = start
        while (current < end) {
            // next is the index just past this group. For group 4, the value at index 23 is added
            // to 4.
            val next = scanContext.OooO0O0.let { it[current * 5 + 3] + current }
            // All three checks must pass before slot 0 is read and cast.
            if (
                scanContext.OooOO0(current) &&
                scanContext.OooO(current) == 206 &&
                scanContext.OooOOOo(current, scanContext.OooO0O0) == OooO0OO_2.OooO0o0
            ) {
                val data = (scanContext.OooO0oo(current, 0) as? Composer.OooO00o_2)
                if (data?.Oooo00o == key) {
                    return current
                }
            }
            // Only groups where OooO0Oo holds are searched inside, from current + 1 up to next.
            // The first match found is returned.
            if (scanContext.OooO0Oo(current)) {
                findGroupByKey(scanContext, key, current + 1, next)?.let {
                    return it
                }
            }
            current = next
        }
        return null
    }
}
