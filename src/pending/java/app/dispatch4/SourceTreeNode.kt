package app.dispatch4

import androidx.compose.runtime.mutableStateOf
import sourceinfo.SourceInfoGroup
import sourceinfo.SourceInfoLeaf

/**
 * The kind decides the starting value: 1 gives null, 2 gives an empty list, and any other kind
 * gives an observable boolean state that starts false.
 */
abstract class SourceTreeNode(kind: Int) {
    @JvmField
    var value: Any? = when (kind) {
        1 -> null
        2 -> ArrayList<Any>()
        else -> mutableStateOf(false)
    }

    // Returns true when the group has no child list or when the target appears somewhere in its subtree
    fun containsStringId(sourceInfo: SourceInfoGroup, stringId: Any?): Boolean {
        // Child leaves are compared with equals, so the target must be the same kind of object as
        // the leaf to match.
        val info = sourceInfo.children ?: return true
        return info.any { child ->
            when (child) {
                is SourceInfoLeaf -> child == stringId
                is SourceInfoGroup -> containsStringId(child, stringId)
                else -> throw IllegalStateException("Unexpected child source info $child")
            }
        }
    }

    // Runs the lookup only when both the group and the target are present
    fun interleaveScaffold(fallback: SourceInfoGroup?, node: Any?) {
        if (fallback == null || node == null) return
        containsStringId(fallback, node)
    }
}
