/*
 * Stack frame value whose equality, hash and text depend only on groupOffset; toString always
 * prints sourceInfo=null, and two frames with null offsets are equal.
 */
package app.composer.runtime

import app.dispatch4.ComposeHelpers

class ComposeStackTraceFrame(
    @Suppress("UNUSED_PARAMETER") sourceInfo: ComposeHelpers?,
    @JvmField val groupOffset: Int?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeStackTraceFrame) return false
        return groupOffset == other.groupOffset
    }

    // Hashing uses groupOffset only, matching equals.
    override fun hashCode(): Int = groupOffset?.hashCode() ?: 0

    override fun toString(): String = "ComposeStackTraceFrame(sourceInfo=null, groupOffset=$groupOffset)"
}
