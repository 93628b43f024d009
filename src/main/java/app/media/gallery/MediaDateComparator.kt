/*
 * Compares local media items only by their creation date, so folder lists can be sorted on it.
 */
package app.media.gallery

import remote.common.media.local.LocalMediaItem

class MediaDateComparator<T> : Comparator<LocalMediaItem> {

    // Newest items first.
    override fun compare(first: LocalMediaItem, second: LocalMediaItem): Int {
        return compareValues(second.createDate, first.createDate)
    }
}
