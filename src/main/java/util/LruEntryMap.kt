/*
 * Holds a LinkedHashMap in access order, so each read moves its entry last.
 */
package util

import java.util.LinkedHashMap

/**
 * 持有一个按访问顺序排列的 [LinkedHashMap]。
 */
class LruEntryMap<K : Any, V : Any> {
    val entries = LinkedHashMap<K, V>(0, 0.75f, true)
}
