/*
 * Serves media reads straight from a RandomAccessHandle and fails with IllegalStateException once
 * the handle is closed.
 */
package datasource

import android.media.MediaDataSource
import storage.RandomAccessHandle
import kotlin.concurrent.withLock

/**
 * Exposes a [RandomAccessHandle] as a [MediaDataSource].
 */
class HandleMediaDataSource(val source: RandomAccessHandle) : MediaDataSource() {
    override fun close() = source.close()

    override fun getSize() = source.size()

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        source.lock.withLock {
            // Only this check holds the lock; the read below runs after the lock is released.
            if (source.closed) error("closed")
        }
        return source.read(position, buffer, offset, size)
    }
}
