/*
 * Describes a text selection as two anchors plus whether the handles crossed. Each anchor records
 * a direction, a character offset and a selectable id, with equality and hashing written by hand
 * over those three fields.
 */
package app.remote.lambda

import textlayout.TextDirection

data class Selection(
    val start: AnchorInfo,
    val end: AnchorInfo,
    val handlesCrossed: Boolean,
) {
    class AnchorInfo(
        val direction: TextDirection,
        val offset: Int,
        val selectableId: Long,
    ) {
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("AnchorInfo(")
            sb.append("direction=$direction, ")
            sb.append("offset=$offset, ")
            sb.append("selectableId=$selectableId")
            sb.append(')')
            return sb.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnchorInfo) return false
            // Direction is compared by reference, not with equals.
            if (direction !== other.direction) return false
            if (offset != other.offset) return false
            if (selectableId != other.selectableId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = direction.hashCode()
            // Mixes the fields with the multiplier 31, so anchors that differ only in offset hash
            // apart. For example, offsets 3 and 4 give results that differ by 31 after the id
            // step.
            result = 31 * result + offset
            result = 31 * result + selectableId.hashCode()
            return result
        }
    }
}
