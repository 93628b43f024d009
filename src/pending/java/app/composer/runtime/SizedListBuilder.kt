/*
 * SourceTreeNode subclass that only forwards its initial size to the superclass.
 */
package app.composer.runtime

import app.dispatch4.SourceTreeNode

class SizedListBuilder(initialSize: Int) : SourceTreeNode(initialSize)
