/*
 * Presents a RandomAccessHandle as an Android MediaDataSource, forwarding close and size. readAt
 * checks under the handle's lock that it is open, throws IllegalStateException if it is closed,
 * and otherwise reads outside the lock.
 */
package media.datasource

import android.media.MediaDataSource
import kotlin.concurrent.withLock
import storage.RandomAccessHandle

class MediaDataSourceAdapter(
    @JvmField val source: RandomAccessHandle
) : MediaDataSource() {
    override fun close() {
        source.close()
    }

    override fun getSize(): Long {
        return source.size()
    }

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        source.lock.withLock {
            if (source.closed) {
                throw IllegalStateException("closed")
            }
        }
        return source.readUnchecked(position, buffer, offset, size)
    }
}
