package app.discovery

import dramerex.ComparableHelper

class MapEntryKeyComparator<T> : Comparator<Map.Entry<String, *>> {

    override fun compare(
        a: Map.Entry<String, *>,
        b: Map.Entry<String, *>
    ): Int {
        // Entries are ordered by key in ascending string order, and values are ignored.
        return ComparableHelper.compareValues(a.key, b.key)
    }
}
