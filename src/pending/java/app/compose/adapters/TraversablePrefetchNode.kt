/*
 * Modifier node that keeps a replaceable HashUtil prefetchState and reports one fixed string as
 * its traversal key.
 */
package app.compose.adapters

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

class TraversablePrefetchNode(@JvmField var prefetchState: HashUtil) :
    Modifier.Node(),
    TraversableNode {

    @JvmField
    val traverseKeyName: String = "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode"

    override val traverseKey: Any
        get() = traverseKeyName
}
