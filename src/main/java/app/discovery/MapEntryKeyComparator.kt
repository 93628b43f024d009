/*
 * Orders map entries by their string keys in natural order and never looks at the values.
 */
package app.discovery


class MapEntryKeyComparator<T> : Comparator<Map.Entry<String, *>> {

    override fun compare(
        a: Map.Entry<String, *>,
        b: Map.Entry<String, *>
    ): Int {
        return compareValues(a.key, b.key)
    }
}
