/*
 * SourceTreeNode built with size 2 whatever table is passed in.
 */
package app.composer.runtime

import androidx.compose.runtime.OooO0oO_2
import app.dispatch4.SourceTreeNode

class SlotListBuilder(
    @Suppress("UNUSED_PARAMETER") table: OooO0oO_2
) : SourceTreeNode(2)
