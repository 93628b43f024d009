package app.util2

import node.BaseNode

interface KeyStateSource : BaseNode {
    fun isKeyHandled(): Boolean
    fun isKeyConsumed(): Boolean
}
